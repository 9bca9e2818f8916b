package calendar.planner.meetingschedule.activities;

/**
 * The overlay and notification-listener permission step opened from the caller settings (after
 * the licence screen); once both are granted it closes instead of routing to intro or home.
 */
public final class ActivityOtherPer extends ActivityOverLay {
    public static int companionState;

    @Override
    protected void proceed() {
        finish();
    }
}
