/*
 * Offers a choice of storage location for a folder picker. The internal path is always listed.
 * When it is the only choice, the handler gets that path at once, no dialog is built, and dialog
 * stays null. Otherwise one radio button is added for internal storage and for each of SD card,
 * USB and root that applies, numbered 1 to 4, with the button matching the saved path pre-checked.
 * Clicking a button records its id and passes the matching SettingsPath value to the handler
 * straight away.
 */
package app.dialogs

import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.activities.FolderPickerFragment
import app.databinding.ActionDialog
import app.helpers.AppContext
import app.storage.isOtgAvailable
import app.utils.getAppName
import app.utils.getAppTitle
import app.utils.getInternalStoragePath
import app.utils.setupDialogView
import calendar.planner.meetingschedule.R

class StoragePickerDialog(
    val activity: FolderPickerFragment,
    currPath: String,
    showRoot: Boolean,
    handler: SettingsPathHandler
) {

    /**
     * Bound reference to the handler's invoke; it receives either a raw path or a SettingsPath
     * value.
     */
    val callback = handler::invoke
    var dialog: AlertDialog? = null
    var selectedId = 0
    lateinit var radioGroup: RadioGroup

    init {
        val pathsList = ArrayList<String>()
        pathsList.add(activity.getInternalStoragePath())

        // At most one extra entry is added, in this order of preference; pathsList only tells
        // whether there is more than one choice.
        if (activity.getAppTitle().isNotEmpty()) {
            pathsList.add(activity.getAppTitle())
        } else if (activity.isOtgAvailable()) {
            pathsList.add("otg")
        } else if (showRoot) {
            pathsList.add("root")
        }

        if (pathsList.size == 1) {
            // Passes the actual internal path string, unlike clicks, which pass SettingsPath
            // constants.
            callback.invoke(pathsList.first())
        } else {
            val inflater = LayoutInflater.from(activity)
            val res = activity.resources
            val rg = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT
            )

            val layout = ActionDialog.inflate(activity.layoutInflater).also {
                radioGroup = it.dialogRadioGroup
            }

            // Saved path for currPath, compared against each option's path to decide which button
            // starts checked.
            val currentPath =
                AppContext.getSavedPath(activity, currPath)
            (inflater.inflate(R.layout.radio_button, null) as RadioButton).apply {
                id = 1
                text = res.getString(R.string.internal)
                isChecked = currentPath == context.getInternalStoragePath()
                // Inside apply, id is this button's own id, so each click reports 1, 2, 3 or 4.
                setOnClickListener { selectRadioButton(id) }
                if (isChecked) {
                    selectedId = id
                }

                radioGroup.addView(this, rg)
            }

            if (activity.getAppTitle().isNotEmpty()) {
                (inflater.inflate(R.layout.radio_button, null) as RadioButton).apply {
                    id = 2
                    text = res.getString(R.string.sd_card)
                    isChecked = currentPath == context.getAppTitle()
                    setOnClickListener { selectRadioButton(id) }
                    if (isChecked) {
                        selectedId = id
                    }

                    radioGroup.addView(this, rg)
                }
            }

            if (activity.isOtgAvailable()) {
                (inflater.inflate(R.layout.radio_button, null) as RadioButton).apply {
                    id = 3
                    text = res.getString(R.string.usb)
                    isChecked = currentPath == context.getAppName()
                    setOnClickListener { selectRadioButton(id) }
                    if (isChecked) {
                        selectedId = id
                    }

                    radioGroup.addView(this, rg)
                }
            }

            if (showRoot) {
                (inflater.inflate(R.layout.radio_button, null) as RadioButton).apply {
                    id = 4
                    text = res.getString(R.string.root)
                    isChecked = currentPath == "/"
                    setOnClickListener { selectRadioButton(id) }
                    if (isChecked) {
                        selectedId = id
                    }

                    radioGroup.addView(this, rg)
                }
            }

            val alertDialog = AlertDialog.Builder(activity)
                .create()

            // Hands the inflated radio group layout and the dialog to setupDialogView with the
            // select_storage title.
            activity.setupDialogView(
                layout.root,
                dialog = alertDialog,
                textId = R.string.select_storage,
            )
            dialog = alertDialog
        }
    }

    private fun selectRadioButton(id: Int) {
        selectedId = id
        // Maps the fixed button ids back to SettingsPath constants; the dialog is not dismissed
        // here.
        val path = when (id) {
            1 -> SettingsPath.INTERNAL
            2 -> SettingsPath.SD
            3 -> SettingsPath.OTG
            4 -> SettingsPath.ROOT
            else -> ""
        }

        callback.invoke(path)
    }

}
