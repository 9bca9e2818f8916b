/*
 * Acts as a Kotlin Function1 whose action field picks one of three jobs for a DayFragment. With
 * action 0 it receives a loaded event list, sorts it and posts the result to the UI thread. With
 * action 1 it returns the text that serves as the last sort key. Any other action opens the event
 * viewer for the event it receives. Action 0 builds a handler with action 1 as the final
 * comparator, so both are used in the same sort.
 */
package app.dayview;

import android.content.Intent;

import calendar.planner.meetingschedule.activities.ActivityEventView;
import calendar.planner.meetingschedule.model.CalendarEvent;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import app.dispatch.TaggedRunnable;

import kotlin.jvm.functions.Function1;

import app.share.SettingsHelper;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class DayFragmentHandler implements Function1 {
    /**
     * 0 handles a loaded list, 1 supplies a sort key, and any other value opens an event.
     */
    public final int action;
    public final DayFragment fragment;

    public DayFragmentHandler(DayFragment dayFragment, int i) {
        this.action = i;
        this.fragment = dayFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        DayFragment dayFragment = this.fragment;
        switch (i) {
            case 0:
                List list = (ArrayList) obj;
                // An unchanged list usually hashes the same, so a repeated load skips sorting and
                // redrawing. The isAdded check must come first because requireActivity below
                // throws when the fragment is detached.
                int hashCode = list.hashCode();
                if (hashCode != dayFragment.position && dayFragment.isAdded()) {
                    dayFragment.position = hashCode;
                    // compareBy tries the five selectors in order, and each one only breaks ties
                    // left by the ones before it. The final key is the location or description
                    // chosen by this class with action 1.
                    ArrayList sortedEvents = new ArrayList<>(CollectionsKt.sortedWith(list, ComparisonsKt.compareBy(new Function1[]{
                            NonAllDayFilterKt.getNonAllDayFilter(), StartTimeSelectorKt.getStartTimeSelector(),
                                    EndTimeSelectorKt.getEndTimeSelector(), TitleSelectorKt.getTitleSelector(),
                                    new DayFragmentHandler(dayFragment, 1)})));
                    // The sorted copy reaches the views through runOnUiThread, because the loader
                    // may call back off the main thread.
                    dayFragment.requireActivity().runOnUiThread(new TaggedRunnable(13, dayFragment, sortedEvents));
                }
                return unit;
            case 1:
                // Used as the last tie-break in the sort built by action 0.
                CalendarEvent calendarEvent = (CalendarEvent) obj;
                // the settings decide whether the location or the description is used
                return SettingsHelper.getConfig(dayFragment.requireActivity()).isLocationShown()
                        ? calendarEvent.getLocation()
                        : calendarEvent.getDescription();
            default:
                // Starts ActivityEventView with the event's id under the "event_id" extra.
                CalendarEvent eventToOpen = (CalendarEvent) obj;
                Intent intent = new Intent(dayFragment.getContext(), (Class<?>) ActivityEventView.class);
                intent.putExtra("event_id", eventToOpen.getId());
                dayFragment.startActivity(intent);
                break;
        }
        return unit;
    }
}
