/*
 * Reacts to a search result being picked, with the index set at construction choosing how. Indices
 * 0 to 2 save the trimmed query as a recent search, provided a database helper exists and the
 * query is not blank, and then open the event. Index 3 opens the event without saving anything.
 * Any other index takes a list of CalendarEvent, turns it into list items, and installs a new
 * SimpleEventAdapter whose item clicks use index 3, so picks from that list are never recorded as
 * recent searches.
 */
package calendar.planner.meetingschedule.activities

import android.content.Intent

import app.adapter.SimpleEventAdapter

import calendar.planner.meetingschedule.model.CalendarEvent
import calendar.planner.meetingschedule.model.EventItem

import java.util.ArrayList

import app.share.SettingsHelper

class SearchResultClickHandler(
    private val activity: ActivitySearchView,
    private val index: Int
) : (Any?) -> Unit {
    /**
     * For indices 0 to 3, a pick that is not an EventItem is ignored and nothing opens.
     */
    override fun invoke(any: Any?) {
        onItemSelected(any)
    }

    private fun onItemSelected(it: Any?) {
        when (index) {
            0 -> if (it is EventItem) {
                // A query made only of spaces trims to empty and is not stored.
                if (activity.dbHelper != null && activity.getBinding().searchInput.text.toString().trim().isNotEmpty()) {
                    activity.dbHelper!!.insertRecentSearch(activity.getBinding().searchInput.text.toString().trim())
                }
                val intent = Intent(activity.applicationContext, ActivityEventView::class.java)
                // ActivityEventView receives only the item id, under the event_id extra.
                intent.putExtra("event_id", it.id)
                activity.startActivity(intent)
            }
            1 -> if (it is EventItem) {
                if (activity.dbHelper != null && activity.getBinding().searchInput.text.toString().trim().isNotEmpty()) {
                    activity.dbHelper!!.insertRecentSearch(activity.getBinding().searchInput.text.toString().trim())
                }
                val intent = Intent(activity.applicationContext, ActivityEventView::class.java)
                intent.putExtra("event_id", it.id)
                activity.startActivity(intent)
            }
            2 -> if (it is EventItem) {
                if (activity.dbHelper != null && activity.getBinding().searchInput.text.toString().trim().isNotEmpty()) {
                    activity.dbHelper!!.insertRecentSearch(activity.getBinding().searchInput.text.toString().trim())
                }
                val intent = Intent(activity.applicationContext, ActivityEventView::class.java)
                intent.putExtra("event_id", it.id)
                activity.startActivity(intent)
            }
            3 -> if (it is EventItem) {
                val intent = Intent(activity.applicationContext, ActivityEventView::class.java)
                intent.putExtra("event_id", it.id)
                activity.startActivity(intent)
            }
            else -> {
                // Any index from 4 up expects an ArrayList of CalendarEvent. The cast is unchecked,
                // so a wrong element type only fails when an element is read.
                val data = SettingsHelper.buildListItems(activity, it as ArrayList<CalendarEvent>, true)
                // A fresh list replaces events, so the new adapter never shares the
                // previous result list.
                activity.events = ArrayList()
                activity.events.addAll(data)
                val adapterTaskSearchTxt = SimpleEventAdapter(
                    activity,
                    activity.events,
                    true,
                    activity.getBinding().resultRecyclerView,
                    SearchResultClickHandler(activity, 3)
                )
                // Setting the adapter is posted to the UI thread, so this branch can run on
                // another thread and still update the RecyclerView safely from the main thread.
                activity.runOnUiThread {
                    activity.getBinding().resultRecyclerView.adapter = adapterTaskSearchTxt
                    adapterTaskSearchTxt.notifyDataSetChanged()
                }
            }
        }
    }
}
