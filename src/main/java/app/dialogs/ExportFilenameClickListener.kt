package app.dialogs

import app.utils.getConfig
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.confirm.DialogHolderB
import app.dispatch.RadioDialogBinding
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
    private val binding: RadioDialogBinding,
    private val holder: DialogHolderC,
    private val callback: (String, String) -> Unit,
    private val currFolder: Ref.ObjectRef<String>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.exportSettingsFilename.apply {
            val filename = getTrimmedText()
            // An empty name after trimming only shows an error; the dialog stays open because
            // dismiss is not reached.
            if (filename.isEmpty())
                holder.fragment.showErrorToast(R.string.filename_cannot_be_empty)
            else {
                // The filename is remembered even if the path check below fails; the folder is
                // saved only after it passes.
                getConfig(holder.fragment).preferences.edit().putString("last_exported_settings_file", filename).apply()
                // A trailing slash is trimmed to avoid a double slash: "/docs/" and "a.txt" give
                // "/docs/a.txt".
                val exportFilePath = "${currFolder.element.trimEnd('/')}/$filename"
                if (!exportFilePath.toDisplayPath().hasValidCharacters())
                    holder.fragment.showErrorToast(R.string.filename_invalid_characters)
                else {
                    // save path only after filename is validated
                    getConfig(holder.fragment).preferences.edit().putString("last_exported_settings_folder", currFolder.element).apply()
                    // An existing file needs confirmation unless skipOverwriteCheck is set.
                    if (!holder.skipOverwriteCheck && exportFilePath.fileExists(holder.fragment)) {
                        val title = String.format(
                            holder.fragment.getString(R.string.file_already_exists_overwrite),
                            exportFilePath.toDisplayPath()
                        )
                        // Declining leaves the dialog open and does not call callback.
                        DialogHolderB(holder.fragment, title) { success ->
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
