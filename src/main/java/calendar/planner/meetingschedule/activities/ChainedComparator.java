/*
 * Comparator that runs a delegate comparator first and, on a tie, orders Attendee objects by their
 * status, with the mode choosing how status is compared.
 */
package calendar.planner.meetingschedule.activities;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import calendar.planner.meetingschedule.model.Attendee;

public final class ChainedComparator implements Comparator {
    /**
     * Modes 0, 1 and 2 put attendees whose status is 1, 2 or 4 respectively after the rest, since
     * false orders before true; any other value orders by status number ascending.
     */
    public final /* synthetic */ int mode;
    /**
     * Any non-zero answer from it wins, so status only breaks its ties; both arguments must be
     * Attendee objects by then.
     */
    public final /* synthetic */ Comparator delegate;

    public /* synthetic */ ChainedComparator(Comparator comparator, int i) {
        this.mode = i;
        this.delegate = comparator;
    }

    @Override
    public int compare(Object t1, Object t2) {
        switch (this.mode) {
            case 0: {
                int compare = this.delegate.compare(t1, t2);
                // Example in mode 0: with the delegate returning 0, a t1 of status 1 and a t2 of
                // status 3 compare as true against false, which is positive, so t1 goes after t2.
                return compare != 0 ? compare : ComparisonsKt.compareValues(
                        Boolean.valueOf(((Attendee) t1).getStatus() == 1),
                        Boolean.valueOf(((Attendee) t2).getStatus() == 1)
                );
            }
            case 1: {
                int compare = this.delegate.compare(t1, t2);
                return compare != 0 ? compare : ComparisonsKt.compareValues(
                        Boolean.valueOf(((Attendee) t1).getStatus() == 2),
                        Boolean.valueOf(((Attendee) t2).getStatus() == 2)
                );
            }
            case 2: {
                int compare = this.delegate.compare(t1, t2);
                return compare != 0 ? compare : ComparisonsKt.compareValues(
                        Boolean.valueOf(((Attendee) t1).getStatus() == 4),
                        Boolean.valueOf(((Attendee) t2).getStatus() == 4)
                );
            }
            default: {
                int compare = this.delegate.compare(t1, t2);
                return compare != 0 ? compare : ComparisonsKt.compareValues(
                        Integer.valueOf(((Attendee) t1).getStatus()),
                        Integer.valueOf(((Attendee) t2).getStatus())
                );
            }
        }
    }
}
