/*
 * Handles a selection from ActHome's drawer menu. The item index either switches the home screen
 * to a tab through openTab or starts another screen, a location permission request or a background
 * job. Every call first resets AppUtils.selectedIndex to -1. Every call ends by closing the
 * drawers if the start-side drawer is still open, so items that never call closeDrawer still leave
 * it shut.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.billing.AppUtils;
import app.callbacks.DispatchingCallback;
import app.dayview.BaseMonthsFragment;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import app.share.SettingsHelper;
import kotlin.collections.CollectionsKt;
import listeners.OnItemSelectListener;
import concurrent.AppExecutor;

public final class WeekFragment implements OnItemSelectListener {
    /**
     * Home activity whose tabs, fragments, drawer and binding the branches use.
     */
    public final ActHome activity;

    public WeekFragment(ActHome activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelect(int i, String str) {
        // Cleared before the switch, so even an unhandled index resets it.
        AppUtils.selectedIndex = -1;
        BaseMonthsFragment baseMonthsFragment;

        // Item numbers and tab numbers differ: item 0 opens tab 7, item 3 opens tab 5 and item 5
        // opens tab 3.
        switch (i) {
            case 0:
                this.activity.openTab(7);
                break;
            case 1:
                this.activity.openTab(1);
                break;
            case 2:
                this.activity.openTab(2);
                break;
            case 3:
                this.activity.openTab(5);
                break;
            case 4:
                this.activity.openTab(4);
                break;
            case 5:
                this.activity.openTab(3);
                this.activity.closeDrawer();
                break;
            case 6:
                // The selected date comes from the last entry in activity.fragments.
                // CollectionsKt.last throws NoSuchElementException if the list is empty, and the
                // cast requires that entry to be a BaseMonthsFragment.
                baseMonthsFragment = (BaseMonthsFragment) CollectionsKt.last(this.activity.fragments);
                Intent intent3 = new Intent(this.activity, ActNewEvent.class);
                intent3.putExtra("new_event_start_ts", SettingsHelper.getNewEventTimestamp(this.activity, baseMonthsFragment.getSelectedDate(), true));
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent3);
                this.activity.closeDrawer();
                break;
            case 7:
                Intent intent4 = new Intent(this.activity, ActivityWidget.class);
                this.activity.startActivity(intent4);
                this.activity.closeDrawer();
                break;
            case 8:
                Intent intent5 = new Intent(this.activity.getApplicationContext(), ActAllCountries.class);
                this.activity.startActivity(intent5);
                this.activity.closeDrawer();
                break;
            case 9:
                ActHome activity = this.activity;

                activity.getClass();

                // Hides the soft keyboard first, but only when some view has focus.
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }

                // Ask for location permissions before opening the location picker
                PermissionBuilder permissionBuilder = PermissionX.init(this.activity)
                        .permissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
                permissionBuilder.onExplainRequestReason(new HomeCallbackListener(this.activity, 1));
                // HomeCallbackListener supplies the rationale step, and the grant result goes to
                // DispatchingCallback with code 4.
                permissionBuilder.request(new DispatchingCallback(this, 4));

                this.activity.closeDrawer();
                break;
            case 10:
                Intent recycleIntent = new android.content.Intent(this.activity, ActivityRecyclerBin.class);
                this.activity.startActivity(recycleIntent);
                this.activity.closeDrawer();
                break;
            case 11:
                // DispatchAction runs on AppExecutor instead of the calling thread, while the
                // drawer closes straight away.
                AppExecutor.execute(new DispatchAction(this, 0));
                this.activity.closeDrawer();
                break;
            case 12:
                this.activity.startActivity(new Intent(this.activity, ActSetting.class));
                this.activity.closeDrawer();
                break;
            // Unknown indices do nothing beyond the reset above and the drawer check below.
            default:
                break;
        }

        // Once the start drawer is found open, closeDrawers closes every drawer, not only the
        // start one.
        if (((DrawerLayout) this.activity.binding.drawerLayout).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) this.activity.binding.drawerLayout).closeDrawers();
        }

    }
}
