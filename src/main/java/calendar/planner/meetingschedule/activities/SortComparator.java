/*
 * Comparator with two modes: 0 orders Reminder objects by minutes ascending, and any other value
 * orders Attendee objects by isMe(), putting those where it is false first.
 */
package calendar.planner.meetingschedule.activities;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import calendar.planner.meetingschedule.model.Attendee;
import calendar.planner.meetingschedule.model.Reminder;

public final class SortComparator implements Comparator {

    public final /* synthetic */ int mode;

    public /* synthetic */ SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public int compare(Object t1, Object t2) {
        if (this.mode != 0) {
            // The objects must match the mode's class, or the casts throw.
            return ComparisonsKt.compareValues(((Attendee) t1).isMe(), ((Attendee) t2).isMe());
        }
        return ComparisonsKt.compareValues(Integer.valueOf(((Reminder) t1).getMinutes()), Integer.valueOf(((Reminder) t2).getMinutes()));
    }
}
