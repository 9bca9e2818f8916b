/*
 * Wraps a deferred UI step as a no-argument function: the kind code picks a branch in invoke,
 * which casts payload and extra to the types that branch expects. Callers build it with a kind and
 * matching objects and run it later, so a mismatched pair throws ClassCastException only when
 * invoked. The branches cover keyboard focus for an interval dialog, hiding a button after colour
 * picking, launching a folder tree picker, and opening a link.
 */
package app.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.core.AppContext
import app.dialogs.CustomIntervalDialog
import app.dialogs.DialogFlagHolder
import picker.FolderPickerFragment
import android.widget.EditText
import app.utils.focusEditTextAndShowKeyboard
import app.utils.showException
import app.utils.showToast
import calendar.planner.meetingschedule.R
import com.simplemobiletools.commons.views.MyFloatingActionButton

class DeferredAction(val kind: Int, val payload: Any?, val extra: Any?) : () -> Any {
    companion object {
        const val FILE_RESOLVER = 0
        const val PERM_RESULT = 1
        const val COLOR_CHANGED = 2
        const val CUSTOM_SHOW = 3
        const val COLOR_PICKER_DISMISS = 4
        const val FOLDER_PICKER = 5
    }

    /**
     * Only CUSTOM_SHOW, COLOR_PICKER_DISMISS and FOLDER_PICKER have their own branches; every
     * other kind, including FILE_RESOLVER, PERM_RESULT and COLOR_CHANGED, goes to else, which
     * treats payload as a link string and extra as an Activity.
     */
    override fun invoke(): Any {
        when (kind) {
            CUSTOM_SHOW -> focusEditTextAndShowKeyboard((payload as AlertDialog),
                (extra as CustomIntervalDialog).binding.dataProvider as EditText)
            COLOR_PICKER_DISMISS -> {
                AppContext.hideView(payload as MyFloatingActionButton)
                (extra as DialogFlagHolder).apply { showHidden = true; saveSelection() }
            }
            FOLDER_PICKER -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                val fragment = payload as FolderPickerFragment
                val path = extra as String
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
                try {
                    fragment.startActivityForResult(intent, 1000)
                    // pendingPath is stored only after the launch call returns, so a launch that
                    // throws leaves the previous value in place.
                    fragment.pendingPath = path
                } catch (e: Exception) {
                    // Retries with a wildcard type; if this launch also throws, the user gets a
                    // toast and pendingPath stays unchanged.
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

}
