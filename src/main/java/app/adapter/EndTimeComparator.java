/*
 * A comparator that defers to a wrapped comparator and only breaks that comparator's ties. Kind 0
 * breaks them by event end time and any other kind by title, so instances can be stacked to sort
 * by several keys in turn.
 */
package app.adapter;

import java.util.Comparator;

import app.calendar.loader.DateUtils;
import calendar.planner.meetingschedule.model.CalendarEvent;
import kotlin.comparisons.ComparisonsKt;

public final class EndTimeComparator implements Comparator {
    public final int kind;
    public final Comparator next;

    public EndTimeComparator(Comparator comparator, int i) {
        this.kind = i;
        this.next = comparator;
    }

    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        Comparator comparator = this.next;
        switch (i) {
            case 0:
                int compare = comparator.compare(obj, obj2);
                if (compare == 0) {
                    CalendarEvent t = (CalendarEvent) obj;
                    // All-day events are compared by the start of the day their end falls on, not
                    // by the raw end timestamp. Two all-day events ending on the same local date
                    // therefore tie here. Timed events use their exact end.
                    long endTS = t.getIsAllDay() ? DateUtils.startOfDayTs(DateUtils.toLocalDate(t.getEndTS())) : t.getEndTS();
                    CalendarEvent t22 = (CalendarEvent) obj2;
                    long endTS2 = t22.getIsAllDay() ? DateUtils.startOfDayTs(DateUtils.toLocalDate(t22.getEndTS())) : t22.getEndTS();
                    // Kotlin compareValues gives the natural ascending order, so the earlier end
                    // sorts first.
                    return ComparisonsKt.compareValues(endTS, endTS2);
                }
                return compare;
            default:
                int compare2 = comparator.compare(obj, obj2);
                if (compare2 == 0) {
                    // Titles use String natural order, which is case-sensitive; compareValues
                    // places a null title before any non-null one.
                    return ComparisonsKt.compareValues(((CalendarEvent) obj).getTitle(), ((CalendarEvent) obj2).getTitle());
                }
                return compare2;
        }
    }
}
