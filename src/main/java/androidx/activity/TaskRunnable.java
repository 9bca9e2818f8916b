package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.l0_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.CoroutineWorker;

import app.ads.AdManager;
import app.billing.AppUtils;
import app.callbacks.DispatchingCallback;
import app.dispatch.TaggedRunnable;
import events.EventStore;
import executor.AppExecutor;
import helpers.CalendarHelper;
import loader.LoaderObserver;
import tasks.TaskBatchHolder;

import calendar.planner.meetingschedule.activities.ActAlarm;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.ActivityIntro;
import calendar.planner.meetingschedule.activities.ActivityManageCalendar;
import calendar.planner.meetingschedule.activities.ActivityPremium;
import calendar.planner.meetingschedule.activities.ActivityWhether;

import com.android.billingclient.api.ProductDetails;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Runnable for many unrelated tasks. The type selects the branch, and target is cast to what
 * that branch expects, so a wrong pairing fails with ClassCastException when run rather than when
 * built.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Argument order is target, then type.
     */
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
            case 1:
                // Invoke the pending runnable if present
                ReportFullyDrawnExecutor executor = (ReportFullyDrawnExecutor) target;
                Runnable pendingRunnable = executor.pendingRunnable;
                if (pendingRunnable != null) {
                    pendingRunnable.run();
                    // Cleared only after run returns, so if the runnable throws it stays pending.
                    executor.pendingRunnable = null;
                }
                break;
            case 2:
                p_2.d((p_2) target);
                break;
            case 4:
                Activity activity = (Activity) target;
                // Only attempt to restart the activity if it isn't finishing.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        // On API 28+ simply use the Activity.recreate() API.
                        activity.recreate();
                    } else {
                        // On API 26 and API 27, use reflection to relaunch the activity.
                        boolean relaunchViaReflection = sdk == 26 || sdk == 27;
                        Method relaunchMethod = c0.h_2.f;
                        // Continue only if the reflected method is present wherever it is needed
                        // and at least one of the other handles exists. Otherwise plain recreate()
                        // runs below.
                        if ((!relaunchViaReflection || relaunchMethod != null)
                                && (c0.h_2.e != null || c0.h_2.d != null)) {
                            try {
                                // A null token or thread, or any thrown error, ends in the plain
                                // recreate() at the end.
                                Object token = c0.h_2.c.get(activity);
                                if (token != null) {
                                    Object activityThread = c0.h_2.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        c0.g_2 lifecycleCallbacks = new c0.g_2(activity);
                                        // The callbacks are registered before the relaunch. The
                                        // follow-up task is posted in finally, so it is queued
                                        // even when the relaunch throws.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                        Handler handler = c0.h_2.g;
                                        handler.post(new TaggedRunnable(lifecycleCallbacks, token, 2));
                                        try {
                                            if (!relaunchViaReflection) {
                                                activity.recreate();
                                            } else {
                                                // The nine arguments must match the reflected method
                                                // exactly, because a mismatch throws and falls
                                                // through to plain recreate().
                                                relaunchMethod.invoke(activityThread, token, null,
                                                        null, 0, false, null,
                                                        null, false, false);
                                            }
                                        } finally {
                                            handler.post(new TaggedRunnable(application, lifecycleCallbacks, 3));
                                        }
                                        // Skips the trailing recreate() once the relaunch finished
                                        // without error.
                                        return;
                                    }
                                }
                            } catch (Throwable t) {
                                // Fall back to recreate() below
                            }
                        }
                        activity.recreate();
                    }
                }
                break;
            case 5:
                l0_2 processOwner = (l0_2) target;
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                // The pause check runs first, so with both counts at zero a single run sends
                // ON_PAUSE and then ON_STOP.
                if (processOwner.h == 0) {
                    processOwner.i = true;
                    processOwner.l.e(androidx.lifecycle.n_2.ON_PAUSE);
                }
                if (processOwner.b == 0 && processOwner.i) {
                    processOwner.l.e(androidx.lifecycle.n_2.ON_STOP);
                    processOwner.j = true;
                }
                break;
            case 6:
                androidx.room.o_2 observerWrapper = (androidx.room.o_2) target;
                // Locks are taken wrapper first, then registration. Any other code holding both
                // must use the same order to avoid deadlock.
                synchronized (observerWrapper) {
                    observerWrapper.f = false;
                    androidx.room.k_2 currentRegistration = observerWrapper.h;
                    synchronized (currentRegistration) {
                        Arrays.fill((boolean[]) currentRegistration.e, false);
                        currentRegistration.b = true;
                    }
                }
                break;
            case 7:
                CoroutineWorker.a((CoroutineWorker) target);
                break;
            case 8:
                ActAlarm actAlarm = (ActAlarm) target;
                actAlarm.finish();
                // Zero for both animations suppresses the exit transition.
                actAlarm.overridePendingTransition(0, 0);
                break;
            case 9:
                ((ActNewEvent) target).finish();
                break;
            case 10:
                ActivityIntro activityIntro = (ActivityIntro) target;
                Intrinsics.checkNotNullParameter(activityIntro, "this$0");
                ((ViewPager) activityIntro.getBinding().viewPager).setCurrentItem(4);
                break;
            case 11: {
                ActivityManageCalendar manageCalendarActivity = (ActivityManageCalendar) target;
                Intrinsics.checkNotNullParameter(manageCalendarActivity, "this$0");
                // The ad slot is shown only when the stored flag equals "on", and a missing
                // preference also counts as "on".
                if (Intrinsics.areEqual(CalendarHelper.getStringPref("managecalendarNativeOnOff", "on"), "on")) {
                    manageCalendarActivity.getBinding().mainADLaySmall.setVisibility(View.VISIBLE);
                    String admobId = CalendarHelper.getStringPref("managecalendarNativeAdmob", "");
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
                if (productDetailsMap == null) {
                    // An unset productDetailsMap throws here instead of being read as null.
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
                // A missing product leaves that plan's previous price and period untouched, and
                // showPrices still runs.
                if (monthlyProduct != null) {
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
                // Same flow as the manage-calendar case, keyed by the whether preferences.
                if (Intrinsics.areEqual(CalendarHelper.getStringPref("whetherNativeOnOff", "on"), "on")) {
                    weatherActivity.getBinding().mainADLaySmall.setVisibility(View.VISIBLE);
                    String admobId = CalendarHelper.getStringPref("whetherNativeAdmob", "");
                    AppUtils.staticNativeId = "";
                    RelativeLayout nativeSmall = weatherActivity.getBinding().rlNativeSmall;
                    Intrinsics.checkNotNullExpressionValue(nativeSmall, "rlNativeSmall");
                    RelativeLayout mainAdLayout = weatherActivity.getBinding().mainADLaySmall;
                    Intrinsics.checkNotNullExpressionValue(mainAdLayout, "mainADLaySmall");
                    AdManager.loadNativeAdAlternate(weatherActivity, nativeSmall, mainAdLayout, admobId);
                } else {
                    weatherActivity.getBinding().mainADLaySmall.setVisibility(View.GONE);
                }
                break;
            }
            case 14:
                LoaderObserver observer = (LoaderObserver) target;
                // The unregister work runs on AppExecutor as ActionFunction type 2, not on this
                // thread.
                ActionFunction action = new ActionFunction(observer, 2);
                AppExecutor.execute(action);
                break;
            // Cases 15 to 28 each pass target to one static method, and the cast fixes the type
            // each expects.
            case 15:
                AppEventQueue.e((FlushReason) target);
                break;
            case 16:
                UserDataStore.b((Bundle) target);
                break;
            case 17:
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) target);
                break;
            case 18:
                CodelessMatcher.a((CodelessMatcher) target);
                break;
            case 19:
                ViewObserver.a((ViewObserver) target);
                break;
            case 20:
                CancellationTokenSource.b((CancellationTokenSource) target);
                break;
            case 21:
                Task.Companion.e((TaskCompletionSource) target);
                break;
            case 22:
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) target);
                break;
            case 23:
                FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) target);
                break;
            case 24:
                FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) target);
                break;
            case 25:
                FileLruCache.a((FileLruCache) target);
                break;
            case 26:
                FileLruCache.b((File[]) target);
                break;
            case 27:
                DeviceAuthDialog.n((DeviceAuthDialog) target);
                break;
            case 28:
                ToolTipPopup.b((ToolTipPopup) target);
                break;
            default:
                // Reached for type 3 and every unlisted value, so target must be a TaskBatchHolder
                // for those.
                TaskBatchHolder holder = (TaskBatchHolder) target;
                DispatchingCallback onNoteChange = new DispatchingCallback(holder, 20);
                ((EventStore) holder.store).post(onNoteChange);
                break;
        }
    }
}
