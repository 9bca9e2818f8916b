@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package calendar.planner.meetingschedule.activities

import adapters.EventListAdapter
import android.content.Intent
import android.view.View
import calendar.planner.meetingschedule.model.CalendarEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import app.share.SettingsHelper
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback whose branch is chosen by kind. The owner must be the type that branch
 * casts to, or a ClassCastException is thrown.
 */
class ActivityCallbackLambda(private val owner: Any, private val kind: Int) :
    kotlin.jvm.internal.Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // A null or non-list argument is treated like an empty result and shows the
            // placeholder.
            val events = p2 as? List<CalendarEvent>
            if (!events.isNullOrEmpty()) {
                val activity = owner as ActivitySearchView
                activity.binding.searchPlaceholder.visibility = View.GONE
                activity.binding.searchResultsList.visibility = View.VISIBLE
                try {
                    val eventItems = SettingsHelper.buildListItems(activity, events, true)
                    // The item list can be empty even when events were not, so the placeholder
                    // comes back while the results list stays visible.
                    if (eventItems.isEmpty()) {
                        activity.binding.searchPlaceholder.visibility = View.VISIBLE
                    } else {
                        val adapter = EventListAdapter(
                            activity, eventItems, false,
                            activity.binding.searchResultsList, SearchResultClickHandler(activity, 1)
                        )
                        activity.binding.searchResultsList.adapter = adapter
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.binding.searchPlaceholder.visibility = View.VISIBLE
                }
            } else {
                (owner as ActivitySearchView).binding.searchPlaceholder.visibility = View.VISIBLE
            }
            Unit
        }

        1 -> {
            val filename = p2 as String
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            val activity = owner as BaseActivity
            intent.type = "text/plain"
            // The filename only pre-fills the suggested name in the document picker.
            intent.putExtra(Intent.EXTRA_TITLE, filename)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // The created document's URI comes back in onActivityResult under request code 1004.
            activity.startActivityForResult(intent, 1004)
            Unit
        }

        else -> {
            // Fold step over the emission context. p1 is the running count of matching elements
            // and p2 the next element. A mismatch returns Int.MIN_VALUE, so adding the few
            // remaining elements can never raise the total back up to a real count.
            val count = (p1 as Number).toInt()
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = (owner as SafeCollector<*>).collectContext[key]
            if (key === Job) {
                val collectJob = collectElement as Job?
                // Walks up through scope coroutines to find the job the emission belongs to
                var job: Job? = element as Job
                var emissionParentJob: Job? = null
                // Scope coroutines are stepped over. The walk stops at the collector's own job or
                // at the first job that is not a scope coroutine, and that job is taken as the
                // emission's parent.
                while (job != null) {
                    if (job === collectJob || job !is ScopeCoroutine<*>) {
                        emissionParentJob = job
                        break
                    }
                    // A missing parent handle ends the walk with a null parent, which passes the
                    // check only when the collector has no Job either.
                    job = job.parentHandle?.parent
                }
                if (emissionParentJob !== collectJob) {
                    error(
                        "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $emissionParentJob, expected child of $collectJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // When the collector has no Job, this element is left out of the count.
                if (collectJob != null) count + 1 else count
            } else {
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }
}
