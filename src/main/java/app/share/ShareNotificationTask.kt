/*
 * Runs one of three deferred jobs chosen by kind: posting an event notification, passing a path
 * and a string to a callback and then dismissing a dialog, or sharing a file through the system
 * chooser. The untyped state, data and context fields are cast per branch, and the two secondary
 * constructors fix the argument order, the second one forcing kind 0 for notifications. Sharing
 * resolves a content uri for path, picks a MIME type through successive fallbacks, and turns
 * launch failures into toasts or exception reports.
 */
package app.share

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.TransactionTooLargeException
import androidx.appcompat.app.AlertDialog
import app.core.AppContext
import app.utils.getMediaUriForPath
import app.utils.showException
import app.utils.showToast
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.model.CalendarEvent

class ShareNotificationTask private constructor(
    val kind: Int,
    val state: Any?,
    val path: String,
    val data: Any?,
    val context: Any?
) : () -> Any? {

    /**
     * Takes kind last and reorders the arguments into the primary constructor; data is typed
     * String, which is what the kind 1 and share branches cast it to.
     */
    constructor(state: Any?, path: String, data: String, context: Any?, kind: Int) :
        this(kind, state, path, data, context)

    constructor(context: Context, data: PendingIntent, state: CalendarEvent, path: String) :
        this(0, state, path, data, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val ctx = context as Context
                val pendingIntent = data as PendingIntent
                val event = state as CalendarEvent
                val notification = NotificationBuilder.build(ctx, pendingIntent, event, path, false)
                val manager = ctx.getSystemService("notification") as NotificationManager
                if (notification != null) {
                    try {
                        // The event id becomes the notification id, so posting again for the same
                        // event replaces its earlier notification; a null id throws inside this
                        // try and is reported by showException.
                        manager.notify(event.id!!.toInt(), notification)
                    } catch (e: Exception) {
                        ctx.showException(e, 0)
                    }
                }
                // The manager is returned whether or not a notification was built; the other
                // branches return Unit.
                return manager
            }
            1 -> {
                (state as (String, String) -> Any?).invoke(path, data as String)
                (context as AlertDialog).dismiss()
            }
            else -> shareFile(state as Activity, data as String, context as String)
        }
        return Unit
    }

    private fun shareFile(activity: Activity, applicationId: String, subject: String) {
        // An exception while resolving is reported and a null uri gives a generic error toast; in
        // both cases the method returns and nothing is shared.
        val uri: Uri = try {
            activity.getMediaUriForPath(path, applicationId)
        } catch (e: Exception) {
            activity.showException(e)
            return
        } ?: run {
            activity.showToast(R.string.unknown_error_occurred)
            return
        }

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            activity.resources.getString(R.string.share_string) +
                "\n\nhttps://play.google.com/store/apps/details?id=" + applicationId
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Fall back from the file path to the uri path, then to the content resolver
        var mimeType = AppContext.getMimeType(path)
        if (mimeType.isEmpty()) {
            val uriPath = uri.path
            mimeType = if (uriPath != null) AppContext.getMimeType(uriPath) else ""
            if (mimeType.isEmpty()) {
                // A resolver IllegalStateException is swallowed, which leaves the type empty.
                try {
                    mimeType = activity.contentResolver.getType(uri) ?: ""
                } catch (e: IllegalStateException) {
                }
            }
        }
        intent.type = mimeType
        // Lets the receiving app read the shared uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // ActivityNotFoundException is a RuntimeException, so its catch must stay before the
        // RuntimeException one; a RuntimeException caused by TransactionTooLargeException means
        // the share payload was too large.
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)))
        } catch (e: ActivityNotFoundException) {
            activity.showToast(R.string.no_app_found)
        } catch (e: RuntimeException) {
            if (e.cause is TransactionTooLargeException) {
                activity.showToast(R.string.maximum_share_reached)
            } else {
                activity.showException(e)
            }
        } catch (e: Exception) {
            activity.showException(e)
        }
    }

}
