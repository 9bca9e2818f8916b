/*
 * Orders calendar events by a delegate comparator and breaks ties with one extra key chosen by
 * mode: the end timestamp for mode 0, the title for any other mode.
 */
package app.dayview;

import calendar.planner.meetingschedule.model.CalendarEvent;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ChainedEventComparator implements Comparator<CalendarEvent> {
    public final Comparator<CalendarEvent> delegate;
    public final int mode;

    public ChainedEventComparator(Comparator<CalendarEvent> delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final int compare(CalendarEvent o1, CalendarEvent o2) {
        // The delegate decides first, and the tie-breaker runs only when it returns 0. For
        // example, events the delegate ranks equal with end times 100 and 200 give a negative
        // result in mode 0.
        int r = this.delegate.compare(o1, o2);
        switch (this.mode) {
            case 0:
                if (r == 0) {
                    r = ComparisonsKt.compareValues(Long.valueOf(o1.getEndTS()), Long.valueOf(o2.getEndTS()));
                }
                break;
            default:
                if (r == 0) {
                    r = ComparisonsKt.compareValues(o1.getTitle(), o2.getTitle());
                }
        }
        return r;
    }
}
