/*
 * Handles the three WeatherFragment buttons by actionId. 0 fades in the overlay view from
 * CalendarHelper's binding when WeatherData.whetherList has entries, and shows a toast otherwise.
 * 1 opens ActHome, and any other value opens ActNewEvent in a new task. Each branch does nothing
 * when the fragment has no context.
 */
package app.dayview;

import weather.WeatherData;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.billing.AppUtils;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.ActivityCallEndDetail;

import java.util.ArrayList;

import helpers.CalendarHelper;

public final class NavigationClickListener implements View.OnClickListener {

    /**
     * WeatherFragment passes 0 for imageThree, 1 for imageOne and 2 for imageTwo.
     */
    public final int actionId;
    public final WeatherFragment host;

    public NavigationClickListener(WeatherFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        int innerId = this.actionId;
        Fragment fragment = this.host;
        switch (innerId) {
            case 0:
                AppUtilsKt.checkParameterNotNull(fragment, "this$0");

                Context item = fragment.getContext();
                if (item != null) {
                    if (WeatherData.whetherList.isEmpty()) {
                        Toast.makeText(item, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    } else {
                        ArrayList cachedList = ActivityCallEndDetail.pages;
                        View loaderLayout = CalendarHelper.getBinding().overlayView;
                        // Alpha is set to 0 before the view becomes visible, so it does not appear
                        // at full opacity; it then animates to 1 over 300 ms.
                        loaderLayout.setAlpha(0f);
                        loaderLayout.setVisibility(View.VISIBLE);

                        loaderLayout.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .start();
                    }

                }
                return;
            case 1:
                AppUtilsKt.checkParameterNotNull(fragment, "this$0");

                Context context = fragment.getContext();
                if (context != null) {
                    Intent intent = new Intent(context, ActHome.class);
                    // The extras are the strings yes and no, not booleans, so the receiving
                    // activity has to read them as strings.
                    intent.putExtra("ISEVENT", "yes");
                    intent.putExtra("isAdshow", "no");
                    fragment.startActivity(intent);
                }
                return;
            default:
                AppUtilsKt.checkParameterNotNull(fragment, "this$0");

                Context context2 = fragment.getContext();
                if (context2 != null) {
                    Intent intent = new Intent(context2, ActNewEvent.class);
                    // FLAG_ACTIVITY_NEW_TASK is added only for this launch; isAdshow is yes here
                    // and no in the ActHome branch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isAdshow", "yes");
                    fragment.startActivity(intent);
                }
        }
    }
}
