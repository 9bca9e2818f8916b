/*
 * Two home-screen callbacks picked by type. Type 0 takes a list and updates actHome.hasItems, and
 * any other type takes a Boolean and, when it is true, posts a DelayedActionRunnable of type 3 to
 * the UI thread.
 */
package calendar.planner.meetingschedule.activities;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.share.SettingsHelper;

public final class HomeCallback implements Function1 {
    public final ActHome activity;
    public final int type;

    public HomeCallback(ActHome actHome, int i) {
        this.type = i;
        this.activity = actHome;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue;
        Unit unit = Unit.INSTANCE;
        int i = this.type;
        ActHome actHome = this.activity;
        switch (i) {
            case 0:
                // hasItems is false only when the list has at most one element and stored entries
                // exist. For example, size 1 with one stored entry gives false, size 2 gives true,
                // and size 0 with no stored entries gives true.
                if (((ArrayList) obj).size() <= 1 && !SettingsHelper.getConfig(actHome).getStoredEntries().isEmpty()) {
                    booleanValue = false;
                } else {
                    booleanValue = true;
                }
                // The field is written only when the value differs; both paths then leave the
                // switch.
                if (booleanValue != actHome.hasItems) {
                    actHome.hasItems = booleanValue;
                    break;
                }
                break;
            default:
                if (((Boolean) obj).booleanValue()) {
                    // This callback is passed as the runnable's argument; a false argument does
                    // nothing.
                    actHome.runOnUiThread(new DelayedActionRunnable(this, 3));
                    break;
                }
                break;
        }
        return unit;
    }
}
