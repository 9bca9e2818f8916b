package app.dialogs

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.files.FileEntry
import calendar.planner.meetingschedule.R
import concurrent.AppExecutor
import java.io.File

/**
 * Picks a folder (or, with pickingMode, a file) starting at path: the first row goes up, a folder
 * row opens it, OK (folder mode) or a file row hands the path to callback.
 */
class DialogFlagHolder(
    val activity: Activity, path: String?, val pickingMode: Boolean, var showHidden: Boolean, showFAB: Boolean,
    canAddShowHiddenButton: Boolean, forceShowRoot: Boolean, showFavoritesButton: Boolean, val callback: (String) -> Any?
) {
    var path: String = path ?: Environment.getExternalStorageDirectory().absolutePath
    val context: Context get() = activity
    private var items = listOf<FileEntry>()
    private val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1)
    val mDialog: AlertDialog

    init {
        val list = ListView(activity)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            if (position == 0) {
                this.path = File(this.path).parent ?: this.path
                saveSelection()
            } else {
                SettingsPathHandler(this, 4).invoke(items[position - 1])
            }
        }
        val builder = AlertDialog.Builder(activity).setTitle(this.path).setView(list).setNegativeButton(R.string.cancel, null)
        if (!pickingMode) builder.setPositiveButton(R.string.ok) { _, _ -> SettingsPathHandler(this, 1).invoke(this.path) }
        mDialog = builder.show()
        saveSelection()
    }

    /** Lists the folder at path off the main thread. */
    fun saveSelection() {
        val folder = File(path)
        AppExecutor.execute {
            val entries = folder.listFiles()?.filter { showHidden || !it.name.startsWith(".") }?.map {
                FileEntry(it.absolutePath, it.name, it.isDirectory, if (it.isDirectory) it.list()?.size ?: 0 else 0, it.length(), it.lastModified())
            }
            SettingsPathHandler(this, 3).invoke(entries ?: emptyList<FileEntry>())
        }
    }

    /** A picked file is handed on; a folder is listed. */
    fun refreshUi() {
        if (File(path).isFile) SettingsPathHandler(this, 1).invoke(path) else saveSelection()
    }

    fun updateItems(entries: List<*>) {
        items = entries.filterIsInstance<FileEntry>().sortedWith(compareBy(FileEntryKeySelector.foldersFirst, FileEntryKeySelector.nameKey))
        adapter.clear()
        adapter.add("..")
        adapter.addAll(items.map { if (it.isFolder) it.name + "/" else it.name })
        mDialog.setTitle(path)
    }
}
