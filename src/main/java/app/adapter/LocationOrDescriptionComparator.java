/*
 * A tie-breaking comparator. It defers to a wrapped comparator and, only when that gives 0,
 * compares the two events' location or description depending on useLocation. The two kinds run
 * identical code. The stored key is not read by compare.
 */
package app.adapter;

import java.util.Comparator;

import calendar.planner.meetingschedule.model.CalendarEvent;
import kotlin.comparisons.ComparisonsKt;

public final class LocationOrDescriptionComparator implements Comparator {
    public final int kind;
    public final Object key;
    public final Comparator next;
    public final boolean useLocation;

    /**
     * The argument order differs from the field order: the object comes first, then the
     * comparator, the flag and the kind.
     */
    public LocationOrDescriptionComparator(Object obj, Comparator comparator, boolean z, int i) {
        this.kind = i;
        this.key = obj;
        this.next = comparator;
        this.useLocation = z;
    }

    public final int compare(Object obj, Object obj2) {
        int compare;
        int i = this.kind;
        boolean z = this.useLocation;
        Comparator comparator = this.next;
        switch (i) {
            case 0:
                compare = comparator.compare(obj, obj2);
                if (compare == 0) {
                    CalendarEvent calendarEvent = (CalendarEvent) obj;
                    CalendarEvent calendarEvent2 = (CalendarEvent) obj2;
                    // The same field is taken from both events, so the order is never mixed.
                    // Kotlin compareValues orders strings naturally and case-sensitively, with
                    // null before any non-null value.
                    String location = z ? calendarEvent.getLocation() : calendarEvent.getDescription();
                    String location2 = z ? calendarEvent2.getLocation() : calendarEvent2.getDescription();
                    compare = ComparisonsKt.compareValues(location, location2);
                }
                return compare;
            default:
                compare = comparator.compare(obj, obj2);
                if (compare == 0) {
                    CalendarEvent calendarEvent3 = (CalendarEvent) obj;
                    CalendarEvent calendarEvent4 = (CalendarEvent) obj2;
                    String location3 = z ? calendarEvent3.getLocation() : calendarEvent3.getDescription();
                    String location4 = z ? calendarEvent4.getLocation() : calendarEvent4.getDescription();
                    compare = ComparisonsKt.compareValues(location3, location4);
                }
                return compare;
        }
    }
}
