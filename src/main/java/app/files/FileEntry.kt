package app.files

/** A file or folder listed in the file picker. */
data class FileEntry(val path: String, val name: String, val isFolder: Boolean, val children: Int, val size: Long, val modified: Long)
