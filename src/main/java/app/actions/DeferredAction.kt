package app.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.async2.UriCursorLoader
import app.core.AppContext
import app.dialogs.CustomIntervalDialog
import app.dialogs.DialogFlagHolder
import app.permission.PermissionFragment
import app.picker.FolderPickerFragment
import app.ui.UiRefreshRunnable
import app.utils.concatPrefix
import app.utils.focusEditTextAndShowKeyboard
import app.utils.getConfig
import app.utils.getThemeFromCursor
import app.utils.showException
import app.utils.showToast
import calendar.planner.meetingschedule.R
import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.commons.views.MyFloatingActionButton
import java.io.File

/**
 * Runs one of several deferred steps picked by kind; payload and extra must have the types that
 * branch casts them to, or invoke throws ClassCastException.
 */
class DeferredAction(val kind: Int, val payload: Any?, val extra: Any?) : () -> Any {
    companion object {
        const val FILE_RESOLVER = 0
        const val PERM_RESULT = 1
        const val COLOR_CHANGED = 2
        const val CUSTOM_SHOW = 3
        const val COLOR_PICKER_DISMISS = 4
        const val FOLDER_PICKER = 5
    }

    override fun invoke(): Any {
        when (kind) {
            FILE_RESOLVER -> {
                val context = payload as Context
                val store = extra as DataStoreName
                // Builds a datastore preferences file name from the store name and resolves it
                // under the app's filesDir.
                return concatPrefix(concatPrefix(".preferences_pb", store.name), "datastore/")
                    .let { fileName ->
                        File(context.applicationContext.filesDir, fileName)
                    }
            }
            // Only the FILE_RESOLVER branch returns a value; every other branch falls through to
            // return Unit.
            PERM_RESULT -> applyPermissionResult(payload as PermissionFragment, extra as Map<*, *>)
            COLOR_CHANGED -> applyColorChange(payload as CustomizationActivity, extra as UriCursorLoader)
            CUSTOM_SHOW -> focusEditTextAndShowKeyboard((payload as AlertDialog),
                (extra as CustomIntervalDialog).binding.dialogCustomIntervalValue)
            COLOR_PICKER_DISMISS -> {
                AppContext.hideView(payload as MyFloatingActionButton)
                (extra as DialogFlagHolder).apply { dismissed = true; notifyChanged() }
            }
            FOLDER_PICKER -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                val fragment = payload as FolderPickerFragment
                val path = extra as String
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
                // pendingPath is set only after a launch succeeds, so a failed launch leaves the
                // previous value in place.
                try {
                    fragment.startActivityForResult(intent, 1000)
                    fragment.pendingPath = path
                } catch (e: Exception) {
                    // Retries once with a wildcard type before giving up with a toast.
                    intent.type = "*/*"
                    try {
                        fragment.startActivityForResult(intent, 1000)
                        fragment.pendingPath = path
                    } catch (e2: Exception) {
                        fragment.showToast(R.string.unknown_error_occurred)
                    }
                }
            }
            else -> {
                // Any kind not listed above opens payload as a link with ACTION_VIEW from the
                // Activity in extra.
                val link = payload as String
                val uri2 = Uri.parse(link)
                val intent2 = Intent(Intent.ACTION_VIEW, uri2)
                val log = extra as Activity
                try {
                    log.startActivity(intent2)
                } catch (e: ActivityNotFoundException) {
                    log.showToast(R.string.no_app_found)
                } catch (e3: Exception) {
                    log.showException(e3)
                }
            }
        }
        return Unit
    }

    private fun applyPermissionResult(fragment: PermissionFragment, grantResults: Map<*, *>) {
        // Does nothing unless the fragment reports it is ready.
        if (fragment.isReady()) {
            // Cleared first so granted reflects only this result plus the re-check below.
            fragment.pb.grantedPermissions.clear()
            val showReasonList = ArrayList<String>()
            val forwardList = ArrayList<String>()
            for ((entryKey, granted) in grantResults) {
                val permission = entryKey as String
                if (granted as Boolean) {
                    fragment.pb.grantedPermissions.add(permission)
                    fragment.pb.deniedPermissions.remove(permission)
                    fragment.pb.permanentDeniedPermissions.remove(permission)
                    continue
                }
                // Denied with a rationale still allowed means it can be asked again; otherwise it
                // counts as permanently denied and is offered for settings.
                if (fragment.shouldShowRequestPermissionRationale(permission)) {
                    showReasonList.add(permission)
                    fragment.pb.deniedPermissions.add(permission)
                    continue
                }
                forwardList.add(permission)
                fragment.pb.permanentDeniedPermissions.add(permission)
                fragment.pb.deniedPermissions.remove(permission)
            }
            // Permissions may have been granted meanwhile, so re-check the denied ones
            val deniedList = ArrayList<String>()
            deniedList.addAll(fragment.pb.deniedPermissions)
            deniedList.addAll(fragment.pb.permanentDeniedPermissions)
            for (permission in deniedList) {
                if (AppContext.isPermissionGranted(fragment.requireContext(), permission)) {
                    // Only deniedPermissions is pruned here; a re-granted permission stays in
                    // permanentDeniedPermissions.
                    fragment.pb.deniedPermissions.remove(permission)
                    fragment.pb.grantedPermissions.add(permission)
                }
            }
            // All requested permissions granted when the counts match.
            if (fragment.pb.grantedPermissions.size == fragment.pb.requestedPermissions.size) {
                fragment.task.finish()
            } else {
                if (fragment.pb.forwardToSettingsCallback != null &&
                    (forwardList.isNotEmpty() || fragment.pb.tempPermanentDeniedPermissions.isNotEmpty())
                ) {
                    // Cleared before the callback so the same pending denials are not forwarded
                    // again.
                    fragment.pb.tempPermanentDeniedPermissions.clear()
                    val callback = fragment.pb.forwardToSettingsCallback!!
                    callback.onForwardToSettings(
                        fragment.task.forwardScope,
                        ArrayList(fragment.pb.permanentDeniedPermissions)
                    )
                }
                // The task finishes on both paths; the settings callback, when it runs, runs
                // first.
                fragment.task.finish()
            }
        }
    }

    private fun applyColorChange(activity: CustomizationActivity, loader: UriCursorLoader) {
        try {
            activity.C = activity.getThemeFromCursor(loader)
            // A null theme turns shared theming off; a found one records that it was ever used.
            if (activity.C == null) {
                activity.getConfig().isUsingSharedTheme = false
            } else {
                activity.getConfig().prefs.edit()
                    .putBoolean("was_shared_theme_ever_activated", true).apply()
            }
            activity.runOnUiThread(UiRefreshRunnable(activity, 3))
        } catch (e: Exception) {
            activity.showToast(R.string.update_thank_you)
            activity.finish()
        }
    }

}
