/*
 * Provides three orderings chosen by kind: 0 sorts events by lastUpdated with the newest first, 1
 * sorts reminders by minutes in ascending order, and any other value moves reminders whose minutes
 * are -1 to the end.
 */
package app.calendar.loader;

import java.util.Comparator;

import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.Reminder;
import kotlin.comparisons.ComparisonsKt;

public final class EventComparator implements Comparator {
    public final int kind;

    public EventComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The arguments are swapped so that later update times come first.
                return ComparisonsKt.compareValues(((CalendarEvent) obj2).getLastUpdated(), ((CalendarEvent) obj).getLastUpdated());
            case 1:
                return ComparisonsKt.compareValues(((Reminder) obj).getMinutes(), ((Reminder) obj2).getMinutes());
            default:
                // Booleans compare with false before true, so a reminder with minutes -1 sorts
                // after every other reminder.
                return ComparisonsKt.compareValues(((Reminder) obj).getMinutes() == -1, ((Reminder) obj2).getMinutes() == -1);
        }
    }
}
