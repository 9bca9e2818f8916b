package calendar.planner.meetingschedule.activities;

import android.content.SharedPreferences;
import android.widget.TextView;

import app.ads.AdCallback;
import helpers.CalendarHelper;
import prefs.AppContext;
import app.utils.AppUtilsKt;

/**
 * Ad completion callback. Only type 0 acts; any other type returns at once.
 */
public final class PremiumPromptCallback implements AdCallback {
    public final int type;
    public final CalendarActivity activity;

    public PremiumPromptCallback(CalendarActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        switch (type) {
            case 0:
                CalendarActivity calendarActivity = this.activity;
                // The prompt appears only when the stored launch marker is exactly "SecondTime" or
                // "ThirdTme", spelled as stored. In both cases premiumpurchase must still be 0.
                if (CalendarHelper.getStringPref("IsUSERFIRST", "").equals("SecondTime")) {
                    SharedPreferences sharedPreferences = AppContext.preferences;
                    AppUtilsKt.checkNotNull(sharedPreferences);
                    if (sharedPreferences.getInt("premiumpurchase", 0) == 0) {
                        TextView textView = ActHome.textView;
                        // The activity passed in must be an ActHome here, or this cast throws
                        // ClassCastException.
                        ActHome activHome = (ActHome) calendarActivity;
                        activHome.showPremiumPrompt();
                    }
                } else if (CalendarHelper.getStringPref("IsUSERFIRST", "").equals("ThirdTme")) {
                    SharedPreferences sharedPreferences2 = AppContext.preferences;
                    AppUtilsKt.checkNotNull(sharedPreferences2);
                    if (sharedPreferences2.getInt("premiumpurchase", 0) == 0) {
                        TextView textView2 = ActHome.textView;
                        ActHome activHome2 = (ActHome) calendarActivity;
                        activHome2.showPremiumPrompt();
                    }
                }
                return;
            default:
                return;
        }
    }
}
