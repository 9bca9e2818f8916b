/*
 * Validates an export filename typed into the settings dialog and passes the full path and the
 * name to callback. The name and the folder are saved to preferences at different stages. The
 * dialog closes only when callback runs, either straight away or after the user confirms
 * overwriting an existing file.
 */
package app.dialogs

import app.utils.getConfig
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.confirm.DialogHolderB
import app.utils.getTrimmedText
import app.utils.showToast
import java.io.File
import app.export.DialogHolderC
import calendar.planner.meetingschedule.R
import kotlin.jvm.internal.Ref

/**
 * OnClickListener for the export settings confirm button: validates the
 * filename, asks before overwriting an existing file, and invokes
 * callback(exportFilePath, filename).
 */
class ExportFilenameClickListener(
    private val dialog: AlertDialog,
    private val binding: DialogHolderC.Binding,
    private val holder: DialogHolderC,
    private val callback: (String, String) -> Unit,
    private val currFolder: Ref.ObjectRef<String>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.exportSettingsFilename.apply {
            val filename = getTrimmedText(this)
            if (filename.isEmpty())
                holder.activity.showToast(R.string.filename_cannot_be_empty)
            else {
                // The filename is stored before the path check, so a name later rejected for
                // invalid characters is still remembered.
                getConfig(holder.activity).preferences.edit().putString("last_exported_settings_file", filename).apply()
                // Trailing slashes are trimmed from the folder, so "/Docs/" and "a.json" give
                // "/Docs/a.json".
                val exportFilePath = "${currFolder.element.trimEnd('/')}/$filename"
                if (!exportFilePath.toDisplayPath().hasValidCharacters())
                    holder.activity.showToast(R.string.filename_invalid_characters)
                else {
                    // save path only after filename is validated
                    getConfig(holder.activity).preferences.edit().putString("last_exported_settings_folder", currFolder.element).apply()
                    // When skipOverwriteCheck is set, the existence test is bypassed and the file
                    // is written without asking.
                    if (!holder.skipOverwriteCheck && File(exportFilePath).exists()) {
                        val title = String.format(
                            holder.activity.getString(R.string.file_already_exists_overwrite),
                            exportFilePath.toDisplayPath()
                        )
                        // If the user declines, the dialog stays open for another name.
                        DialogHolderB(holder.activity, title) { success ->
                            if (success) {
                                callback(exportFilePath, filename)
                                dialog.dismiss()
                            }
                        }
                    } else {
                        callback(exportFilePath, filename)
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}

// The path as shown to the user, and whether it is a valid file path there.
private fun String.toDisplayPath() = replace(android.os.Environment.getExternalStorageDirectory().absolutePath, "")

/**
 * True when the string contains none of \ : * ? " < > |; a slash is allowed, so folder separators
 * pass.
 */
private fun String.hasValidCharacters() = none { it in "\\:*?\"<>|" }
