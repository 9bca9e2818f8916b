/*
 * Runs one of several screen actions chosen by type, casting target to the activity or object that
 * action needs; a type with no matching case does nothing. The actions include invalidating the
 * menu, recreating an activity, finishing screens, moving an intro pager, showing or hiding a
 * small native ad slot by a stored on/off preference, copying subscription prices from billing
 * product details, and passing a LoaderObserver on as ActionFunction type 2.
 */
package androidx.activity;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.billing.AppUtils;
import concurrent.AppExecutor;
import helpers.CalendarHelper;
import loader.LoaderObserver;

import calendar.planner.meetingschedule.activities.ActAlarm;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.ActivityIntro;
import calendar.planner.meetingschedule.activities.ActivityManageCalendar;
import calendar.planner.meetingschedule.activities.ActivityPremium;
import calendar.planner.meetingschedule.activities.ActivityWhether;

import com.android.billingclient.api.ProductDetails;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                ((ComponentActivity) target).invalidateMenu();
                break;
            case 4:
                ActivityCompat.recreate((Activity) target);
                break;
            case 8:
                ActAlarm actAlarm = (ActAlarm) target;
                actAlarm.finish();
                // Same steps as ActionFunction type 1: finish with no transition animation.
                actAlarm.overridePendingTransition(0, 0);
                break;
            case 9:
                ((ActNewEvent) target).finish();
                break;
            case 10:
                ActivityIntro activityIntro = (ActivityIntro) target;
                // A null target throws here; the pager then jumps to index 4, the fifth page, and
                // ViewPager clamps the index to the last page if the adapter has fewer.
                Intrinsics.checkNotNullParameter(activityIntro, "this$0");
                ((ViewPager) activityIntro.getBinding().viewPager).setCurrentItem(4);
                break;
            case 11: {
                ActivityManageCalendar manageCalendarActivity = (ActivityManageCalendar) target;
                Intrinsics.checkNotNullParameter(manageCalendarActivity, "this$0");
                // The preference defaults to "on", so an unset key shows the container and loads
                // the ad; any other stored value hides the container with GONE, which also frees
                // its space in the layout.
                if (Intrinsics.areEqual(CalendarHelper.getStringPref("managecalendarNativeOnOff", "on"), "on")) {
                    manageCalendarActivity.getBinding().mainADLaySmall.setVisibility(View.VISIBLE);
                    String admobId = CalendarHelper.getStringPref("managecalendarNativeAdmob", "");
                    // AppUtils.staticNativeId is static and shared; it is reset before each load
                    // here and in case 13.
                    AppUtils.staticNativeId = "";
                    RelativeLayout nativeSmall = (RelativeLayout) manageCalendarActivity.getBinding().rlNativeSmall;
                    Intrinsics.checkNotNullExpressionValue(nativeSmall, "rlNativeSmall");
                    RelativeLayout mainAdLayout = manageCalendarActivity.getBinding().mainADLaySmall;
                    Intrinsics.checkNotNullExpressionValue(mainAdLayout, "mainADLaySmall");
                    AdManager.loadNativeAdAlternate(manageCalendarActivity, nativeSmall, mainAdLayout, admobId);
                } else {
                    manageCalendarActivity.getBinding().mainADLaySmall.setVisibility(View.GONE);
                }
                break;
            }
            case 12:
                ActivityPremium subscriptionActivity = (ActivityPremium) target;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                LinkedHashMap productDetailsMap = subscriptionActivity.productDetailsMap;
                // productDetailsMap is a Kotlin lateinit property: while it is unset this throws
                // UninitializedPropertyAccessException, so this case must only run after the map
                // is filled.
                if (productDetailsMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productDetailsMap");
                    throw null;
                }
                ProductDetails monthlyProduct = (ProductDetails) productDetailsMap.get("calendar.eventplanner.monthly");
                LinkedHashMap productDetailsMap2 = subscriptionActivity.productDetailsMap;
                if (productDetailsMap2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productDetailsMap");
                    throw null;
                }
                ProductDetails yearlyProduct = (ProductDetails) productDetailsMap2.get("calendar.eventplanner.yearly");
                // Each plan is updated only if its product is in the map; a missing product leaves
                // that plan's earlier price and period as they were, and showPrices runs either
                // way.
                if (monthlyProduct != null) {
                    // The pair's first value is stored as the price and its second as the period.
                    Pair monthlyPriceInfo = ActivityPremium.getPriceDetails(monthlyProduct);
                    String monthlyPrice = (String) monthlyPriceInfo.getFirst();
                    String monthlyPeriod = (String) monthlyPriceInfo.getSecond();
                    subscriptionActivity.monthlyPrice = monthlyPrice;
                    subscriptionActivity.monthlyPeriod = monthlyPeriod;
                }
                if (yearlyProduct != null) {
                    Pair yearlyPriceInfo = ActivityPremium.getPriceDetails(yearlyProduct);
                    String yearlyPrice = (String) yearlyPriceInfo.getFirst();
                    String yearlyPeriod = (String) yearlyPriceInfo.getSecond();
                    subscriptionActivity.yearlyPrice = yearlyPrice;
                    subscriptionActivity.yearlyPeriod = yearlyPeriod;
                }
                subscriptionActivity.showPrices();
                break;
            case 13: {
                ActivityWhether weatherActivity = (ActivityWhether) target;
                Intrinsics.checkNotNullParameter(weatherActivity, "this$0");
                // Same flow as case 11 with this screen's preference keys; dialogRow2 is the outer
                // container that is shown or hidden and dialogRow4 the inner layout, matching the
                // names in the null checks.
                if (Intrinsics.areEqual(CalendarHelper.getStringPref("whetherNativeOnOff", "on"), "on")) {
                    weatherActivity.getBinding().dialogRow2.setVisibility(View.VISIBLE);
                    String admobId = CalendarHelper.getStringPref("whetherNativeAdmob", "");
                    AppUtils.staticNativeId = "";
                    RelativeLayout nativeSmall = weatherActivity.getBinding().dialogRow4;
                    Intrinsics.checkNotNullExpressionValue(nativeSmall, "rlNativeSmall");
                    RelativeLayout mainAdLayout = weatherActivity.getBinding().dialogRow2;
                    Intrinsics.checkNotNullExpressionValue(mainAdLayout, "mainADLaySmall");
                    AdManager.loadNativeAdAlternate(weatherActivity, nativeSmall, mainAdLayout, admobId);
                } else {
                    weatherActivity.getBinding().dialogRow2.setVisibility(View.GONE);
                }
                break;
            }
            case 14:
                LoaderObserver observer = (LoaderObserver) target;
                // The observer is not used directly: ActionFunction type 2 unregisters its owner's
                // content observer, then runs and clears helper, and that work is handed to
                // AppExecutor.execute rather than invoked here.
                ActionFunction action = new ActionFunction(observer, 2);
                AppExecutor.execute(action);
                break;
        }
    }
}
