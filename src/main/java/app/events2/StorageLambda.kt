/*
 * Bundles many unrelated zero-argument actions into one function object, where kind chooses both
 * how target is cast and what runs. Kinds 0 and 1 check DataStore files: a file may be registered
 * as active only once, and a preferences file must carry the preferences_pb extension. Kind 5
 * lists a folder, either by walking an OTG document tree or by reading the file system with
 * MediaStore modification times, and passes the items to a SettingsPathHandler. The remaining
 * kinds start a folder picker, finish an activity, or adjust views such as a fast scroller, text
 * cursor, breadcrumbs and color picker.
 */
package app.events2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import app.activities.FolderPickerFragment
import app.dialogs.DialogFlagHolder
import app.dialogs.SettingsPathHandler
import app.extensions.getFileName
import app.extensions.getLong
import app.extensions.getString
import app.helpers.OtgPathHelper
import app.models.FileDirItem
import app.utils.appName
import app.utils.config
import app.utils.showException
import app.utils.showToast
import app.views.ScrollBinding
import calendar.planner.meetingschedule.R
import com.google.firebase.sessions.settings.SettingsCache
import com.simplemobiletools.commons.views.Breadcrumbs
import com.simplemobiletools.commons.views.FastScroller
import com.simplemobiletools.commons.views.LineColorPicker
import com.simplemobiletools.commons.views.MyRecyclerView
import java.io.File
import java.net.URLDecoder
import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) declares arity zero, matching () -> Any. Because target is stored untyped and cast per
 * kind, a target of the wrong type for its kind throws ClassCastException on invoke.
 */
internal class StorageLambda(private val target: Any, private val kind: Int) :
    Lambda<Any>(0), () -> Any {
    /**
     * Branches that only act still yield Unit, so every branch returns a value of type Any. Any
     * kind outside 0 to 9 falls to the color picker branch.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val file = (target as DialogCallback).fileProvider()
                val path = file.absolutePath

                // The lock guards the shared activePaths collection, so two stores created at once
                // for the same absolute path cannot both pass the check. The second one throws
                // IllegalStateException, and the path stays registered by the first.
                synchronized(DialogCallback.lock) {
                    val activePaths = DialogCallback.activePaths
                    check(!activePaths.contains(path)) {
                        "There are multiple DataStores active for the same " +
                                "file: $file. You should either maintain your " +
                                "DataStore as a singleton or confirm that there " +
                                "is no two DataStore's active on the same file " +
                                "(by confirming that the scope is cancelled)."
                    }
                    activePaths.add(path)
                }

                file
            }
            1 -> (target as () -> File)().apply {
                // substringAfterLast returns the empty string when the name has no dot. So
                // settings.preferences_pb passes, while settings.pb (giving pb) and settings
                // (giving an empty string) both throw.
                check(this.name.substringAfterLast('.', "") == "preferences_pb") {
                    "File extension for file: $this does not match required " +
                            "extension for Preferences file: preferences_pb"
                }
            }
            2 -> (target as ViewModelStoreOwner).savedStateHandlesVM
            3 -> SettingsCache(target as SettingsSource)
            4 -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                val activity = target as FolderPickerFragment
                try {
                    activity.startActivityForResult(intent, 1001)
                } catch (e: Exception) {
                    intent.type = "*/*"
                    try {
                        activity.startActivityForResult(intent, 1001)
                    } catch (e: Exception) {
                        showToast(R.string.unknown_error_occurred, activity, Toast.LENGTH_SHORT)
                    }
                }
                Unit
            }
            5 -> {
                val holder = target as DialogFlagHolder
                val path = holder.path
                val callback = SettingsPathHandler(holder, 3)
                val context = holder.context

                // OTG paths are listed through DocumentFile from the saved tree URI. Any other
                // path is listed with java.io.File, using MediaStore for modification times.
                if (OtgPathHelper.isOtgPath(context, path)) {
                    val showHidden = holder.showHidden
                    val otgItems = ArrayList<FileDirItem>()
                    val otgPathString = context.config.otgPath
                    var rootDoc: DocumentFile? = null

                    try {
                        val otgPathUri = Uri.parse(otgPathString)
                        rootDoc = DocumentFile.fromTreeUri(context.applicationContext, otgPathUri)
                    } catch (e: Exception) {
                        // A URI that cannot be parsed or opened reports the exception and clears
                        // the stored OTG settings. This leaves rootDoc null, so the callback
                        // receives an empty list.
                        context.showException(e, 1)
                        context.config.prefs.edit().putString("otg_real_path_2", "")
                            .apply()
                        context.config.otgPath = ""
                        context.config.otgPartition = ""
                    }

                    if (rootDoc != null) {
                        var currentDoc: DocumentFile = rootDoc
                        val parts = path.split("/")
                        // Trailing empty segments are dropped, so otg:/Music/ becomes otg: and
                        // Music.
                        val subParts = parts.dropLastWhile { it.isEmpty() }

                        // Walks down from the tree root one segment at a time, skipping otg: and
                        // empty segments. A segment with no matching child is passed over and the
                        // walk stays at the current folder. When the whole path equals appName,
                        // the loop stops at once and the root is listed.
                        for (part in subParts) {
                            if (path == context.appName) {
                                break
                            }
                            if (part != "otg:" && part != "") {
                                val nextDoc =
                                    currentDoc.listFiles().firstOrNull { it.name == part }
                                if (nextDoc != null) {
                                    currentDoc = nextDoc
                                }
                            }
                        }

                        val files =
                            currentDoc.listFiles().filter { it.exists() }
                        // Each child's path is its document URI with the first itemPrefix.length
                        // characters cut off, URL-decoded and put under appName. For example, a
                        // URI ending in /document/<partition>%3AMusic%2Fa.mp3 gives Music%2Fa.mp3,
                        // then appName/Music/a.mp3.
                        val itemPrefix =
                            context.config.otgPath + "/document/" + context.config.otgPartition + "%3A"

                        for (document in files) {
                            val name = document.name ?: continue
                            if (!showHidden && name.startsWith(".")) {
                                continue
                            }

                            val isDir = document.isDirectory
                            val filePath = document.uri.toString().substring(itemPrefix.length)
                            val decodedPath =
                                "${context.appName}/${URLDecoder.decode(filePath, "UTF-8")}"
                            // Directories report size 0 plus their child count, and files report
                            // their length with 0 children.
                            val fileSize =
                                if (isDir) 0L else document.length()
                            val childrenCount =
                                if (isDir) document.listFiles().size else 0
                            val lastModified =
                                document.lastModified()

                            otgItems.add(
                                FileDirItem(
                                    decodedPath,
                                    name,
                                    isDir,
                                    childrenCount,
                                    fileSize,
                                    lastModified,
                                ),
                            )
                        }
                        callback.invoke(otgItems)
                    } else {
                        callback.invoke(otgItems)
                    }
                } else {
                    val modifiedTimes = HashMap<String, Long>()
                    val projection = arrayOf(
                        MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.DATE_MODIFIED,
                    )
                    val contentUri = MediaStore.Files.getContentUri("external")
                    // The two LIKE patterns keep only direct children of path. For /sdcard/Music,
                    // /sdcard/Music/a.mp3 matches, while the NOT LIKE pattern drops
                    // /sdcard/Music/x/b.mp3. Rows without a MIME type are left out.
                    val selection =
                        "${MediaStore.Files.FileColumns.DATA} LIKE ? AND ${MediaStore.Files.FileColumns.DATA} NOT LIKE ? AND ${MediaStore.Files.FileColumns.MIME_TYPE} IS NOT NULL"
                    val selectionArgs = arrayOf("$path/%", "$path/%/%")
                    val sortOrder = null

                    try {
                        context.contentResolver.query(
                            contentUri,
                            projection,
                            selection,
                            selectionArgs,
                            sortOrder,
                        )?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                do {
                                    try {
                                        // DATE_MODIFIED is stored in seconds, so it is scaled to
                                        // milliseconds, and a zero time is not recorded. Each key
                                        // is path joined with the display name, so it can match
                                        // File.absolutePath below.
                                        val dateModified =
                                            cursor.getLong(MediaStore.Files.FileColumns.DATE_MODIFIED) * 1000
                                        if (dateModified != 0L) {
                                            val displayName =
                                                cursor.getString(
                                                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                                                )
                                            modifiedTimes["$path/$displayName"] = dateModified
                                        }
                                    } catch (e: Exception) {
                                    }
                                } while (cursor.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                    }

                    val items = ArrayList<FileDirItem>()
                    val listFiles = File(path).listFiles()

                    // listFiles returns null when path is not a readable directory, and the
                    // callback then gets an empty list.
                    if (listFiles == null) {
                        callback.invoke(items)
                    } else {
                        var i = 0
                        val length = listFiles.size
                        while (i < length) {
                            val file = listFiles[i]
                            val showHidden = holder.showHidden
                            // Names starting with a dot are skipped unless showHidden is set. The
                            // isNotEmpty check keeps name[0] from throwing.
                            if (!showHidden && file.name.isNotEmpty() && file.name[0] == '.') {
                                i++
                                continue
                            }

                            val filePath = file.absolutePath
                            val fileName = getFileName(filePath)
                            val fileLength = file.length()
                            // remove takes each MediaStore time at most once. A path found in the
                            // map is treated as a file with that time. Only paths absent from it
                            // are checked with isDirectory, and those get lastModified 0.
                            val knownModified = modifiedTimes.remove(filePath)
                            var isDir = knownModified == null && file.isDirectory
                            val lastModified = knownModified ?: 0L
                            val childCount =
                                if (isDir) {
                                    // The child count uses the same hidden-name rule, and a
                                    // directory whose listFiles returns null counts as 0.
                                    file.listFiles()?.filter {
                                        showHidden || it.name.isEmpty() || it.name[0] != '.'
                                    }?.size ?: 0
                                } else {
                                    0
                                }

                            items.add(
                                FileDirItem(
                                    filePath,
                                    fileName,
                                    isDir,
                                    childCount,
                                    fileLength,
                                    lastModified,
                                ),
                            )
                            i++
                        }
                        callback.invoke(items)
                    }
                }
                Unit
            }
            // Moves the fast scroller to the recycler's current vertical scroll offset.
            6 -> {
                ((target as ScrollBinding).scroller as FastScroller).setScrollToY(
                    (target.recycler as MyRecyclerView).computeVerticalScrollOffset(),
                )
                Unit
            }
            // finish returns Unit, which serves as this branch's result.
            7 -> (target as Activity)
                .finish()
            // Places the cursor after the last character; text of length 5 puts it at 5.
            8 -> (target as EditText)
                .setSelection(target.text.toString().length)
            // Records the breadcrumbs' current width in lastWidth.
            9 -> {
                (target as Breadcrumbs).lastWidth = target.width
                Unit
            }
            else -> {
                with(target as LineColorPicker) {
                    // The width is cached only while cachedWidth is 0, so a call before layout,
                    // with width 0, leaves it at 0 to be retried on the next call. itemWidth uses
                    // integer division: 1000 px and 12 colors give 83. The colorCount check avoids
                    // dividing by zero.
                    if (cachedWidth == 0) {
                        cachedWidth = width
                        if (colorCount != 0) {
                            itemWidth = width / colorCount
                        }
                    }

                    // isSetUp lets setup and the first setColor run only once, applying
                    // selectedColor with false as the second argument.
                    if (!isSetUp) {
                        isSetUp = true
                        setup()
                        setColor(selectedColor, false)
                    }
                }
                Unit
            }
        }
}
