package app.dialogs

import app.utils.getConfig
import app.files.FileEntry

// Handles a picked path, a picked entry or a loaded item list, depending on kind.
class SettingsPathHandler(
    private val holder: SettingsFolderPickerHolder,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // p0 must match kind: a String for 0 to 2, a List for 3, and a FileEntry otherwise. Any
        // other type throws ClassCastException.
        when (kind) {
            0 -> {
                val selectedPath = p0 as String
                holder.selectedPath = selectedPath
                holder.saveSelection()
            }
            1 -> {
                val path = p0 as String
                holder.callback(path)
                holder.mDialog.dismiss()
            }
            2 -> {
                val selectedPath = p0 as String
                holder.selectedPath = selectedPath
                holder.refreshUi()
            }
            3 -> {
                val items = p0 as List<*>
                // The item update is posted to the UI thread, so this kind can be invoked from any
                // thread.
                holder.activity.runOnUiThread { holder.updateItems(items) }
            }
            else -> {
                val entry = p0 as FileEntry
                val path = entry.path
                if (entry.isFolder) {
                    val onOpen: (Boolean) -> Unit = { success ->
                        if (success) {
                            holder.selectedPath = path
                            holder.saveSelection()
                        }
                    }
                    // a folder without a stored protection type opens right away
                    if (getConfig(holder.activity).preferences.getInt("protected_folder_type_" + path, -1) == -1) {
                        onOpen(true)
                    }
                } else if (holder.pickingMode) {
                    holder.selectedPath = path
                    holder.refreshUi()
                }
            }
        }
        return Unit
    }
}
