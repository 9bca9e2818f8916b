package calendar.planner.meetingschedule.activities;

/**
 * The overlay and notification-listener request opened from the settings: the same screen as
 * ActivityOverLay (ClickDispatchListener 6, DelayedActionRunnable 7), which returns to the caller
 * once both are granted.
 */
public final class ActivitygSetting extends ActivityOverLay {
    public ActivitygSetting() {
        checkRunnable = new DelayedActionRunnable(this, 7);
        clickAction = 6;
    }

    @Override
    protected void proceed() {
        finish();
    }
}
