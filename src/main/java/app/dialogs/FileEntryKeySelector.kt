package app.dialogs

import app.files.FileEntry
import java.util.Locale

// Sort key selectors for file entries.
object FileEntryKeySelector {
    /**
     * false sorts before true, so negating isFolder puts folders first.
     */
    val foldersFirst: (FileEntry) -> Comparable<*> = { it.isFolder.not() }
    /**
     * Names are lowercased with the default locale so ordering ignores case.
     */
    val nameKey: (FileEntry) -> Comparable<*> = { it.name.lowercase(Locale.getDefault()) }
}
