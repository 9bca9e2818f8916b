/*
 * Runs one of several actions on an ActNewEvent screen, chosen by the action code given at
 * construction, so each instance posts one fixed task. Code 0 shows or hides the native ad slot
 * based on a stored preference. Code 2 shows a toast, and code 3 builds a RepeatingEventDialog
 * that is wired back to the screen. The remaining codes read event and attendee data.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.billing.AppUtils;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.Attendee;
import dialogs.RepeatingEventDialog;
import helpers.CalendarHelper;
import kotlin.collections.CollectionsKt;
import app.utils.AppUtilsKt;

import java.util.ArrayList;

public final class EventActionRunnable implements Runnable {
    /**
     * Values 0 to 3 select the matching case; any other value falls to the attendee loop in
     * default.
     */
    public final int action;
    public final ActNewEvent activity;

    public EventActionRunnable(ActNewEvent activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The default "on" means a missing preference still shows the ad slot; only an
                // explicit other value hides it.
                if ("on".equals(CalendarHelper.getStringPref("eventNativeOnOff", "on"))) {
                    activity.binding.layoutFive.setVisibility(View.VISIBLE);
                    String eventNativeAdmob = CalendarHelper.getStringPref("eventNativeAdmob", "");
                    // The shared static native id is cleared before each load here.
                    AppUtils.staticNativeId = "";
                    // The ad is loaded into layoutNine, while layoutFive is the container made
                    // visible just above.
                    AdManager.loadNativeAdInActivity(activity, activity.binding.layoutNine,
                            activity.binding.layoutFive, eventNativeAdmob);
                    return;
                } else {
                    // GONE rather than INVISIBLE, so the empty ad slot takes no space in the
                    // layout.
                    activity.binding.layoutFive.setVisibility(View.GONE);
                    return;
                }
            case 1:

                if (activity.event != null && activity.event.getId() != null) {
                    CollectionsKt.arrayListOf(new Long[]{activity.event.getId()});
                    activity.event.getRepeatInterval();
                }
                return;
            case 2:

                // Short toast with the not_allow_to_right string resource.
                AppUtilsKt.showToast(R.string.not_allow_to_right, activity, Toast.LENGTH_SHORT);
                return;
            case 3:

                activity.getClass();

                // NewEventChoiceListener in mode 0 is passed to the dialog as its listener, along
                // with the same activity.
                new RepeatingEventDialog(activity, new NewEventChoiceListener(activity, 0));
                return;
            default: {

                // The casts assume both attendee lists hold Attendee objects; any other element
                // type throws ClassCastException.
                for (Attendee attendee : (ArrayList<Attendee>) activity.attendees) {
                    for (Attendee otherAttendee : (ArrayList<Attendee>) activity.otherAttendees) {
                        if (otherAttendee.getEmail().length() > 0) {
                            if (AppUtilsKt.areEqual(otherAttendee.getEmail(), attendee.getEmail())) {
                                otherAttendee.getPhotoUri().getClass();
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
