package callbacks;

import java.util.Comparator;

import app.calendar.loader.DateUtils;
import calendar.planner.meetingschedule.model.CalendarEvent;

/**
 * First key of the widget sort: start time, where all-day events count from the start of their
 * start day (EndTimeComparator chains the next keys after it).
 */
public final class DayStartCallback implements Comparator {
    public final int kind;
    public final Object owner;

    public DayStartCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final int compare(Object obj, Object obj2) {
        CalendarEvent t = (CalendarEvent) obj;
        long startTS = t.getIsAllDay() ? DateUtils.startOfDayTs(DateUtils.toLocalDate(t.getStartTS())) : t.getStartTS();
        CalendarEvent t2 = (CalendarEvent) obj2;
        long startTS2 = t2.getIsAllDay() ? DateUtils.startOfDayTs(DateUtils.toLocalDate(t2.getStartTS())) : t2.getStartTS();
        return Long.compare(startTS, startTS2);
    }
}
