package calendar.planner.meetingschedule.activities;

import concurrent.AppExecutor;

/**
 * Maps a chosen index to a background action on the activity, and variant selects which family of
 * action.
 */
public final class NewEventChoiceListener implements m7.l_2 {

    public final int variant;

    public final ActNewEvent activity;

    public NewEventChoiceListener(ActNewEvent activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object x) {

        b7.k_2 unit = b7.k_2.a;
        ActNewEvent activity = this.activity;
        // Variant 0 acts only on indices 0 to 2. Any other index runs nothing but still returns
        // unit.
        switch (variant) {
            case 0:
                int index2 = (Integer) x;

                if (index2 == 0) {
                    AppExecutor.execute(new EventUpdateAction(activity, 0));
                } else if (index2 == 1) {
                    AppExecutor.execute(new EventUpdateAction(activity, 1));
                } else if (index2 == 2) {
                    AppExecutor.execute(new EventUpdateAction(activity, 2));
                }
                return unit;

            default:
                Integer index = (Integer) x;
                // Other variants pass the index on unchanged.
                AppExecutor.execute(new EventActionInvoker(0, activity, index));


                return unit;
        }
    }
}
