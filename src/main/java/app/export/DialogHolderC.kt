package app.export

import android.app.Activity
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dialogs.bindExportClickAction
import app.utils.getConfig
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.DialogActionListener
import kotlin.jvm.internal.Ref

/**
 * Asks for the file name (and, unless hidePath, the folder) to export the settings to; callback
 * gets the file's path and name. hidePath also skips the overwrite question.
 */
class DialogHolderC(@JvmField val activity: Activity, defaultFilename: String, hidePath: Boolean, callback: (String, String) -> Unit) {
    @JvmField val skipOverwriteCheck = hidePath

    // dialog_export_settings: the name field and the folder row.
    class Binding(val root: View) {
        val exportSettingsFilename: EditText = root.findViewById(R.id.export_settings_filename)
        val exportSettingsPath: TextView = root.findViewById(R.id.export_settings_path)
    }

    init {
        val prefs = getConfig(activity).preferences
        val folder = Ref.ObjectRef<String>()
        folder.element = prefs.getString("last_exported_settings_folder", "")!!.ifEmpty { Environment.getExternalStorageDirectory().absolutePath }
        val binding = Binding(activity.layoutInflater.inflate(R.layout.dialog_export_settings, null))
        binding.exportSettingsFilename.setText(defaultFilename.removeSuffix(".txt"))
        binding.exportSettingsPath.text = folder.element
        if (hidePath) {
            binding.exportSettingsPath.visibility = View.GONE
        } else {
            binding.exportSettingsPath.setOnClickListener(DialogActionListener(this, folder, binding, 4))
        }
        val dialog = AlertDialog.Builder(activity).setTitle(R.string.set_export_settings).setView(binding.root)
            .setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null).show()
        // the OK button checks the name before the dialog may close
        bindExportClickAction(dialog, binding, this, callback, folder).invoke()
    }
}
