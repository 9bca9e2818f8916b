/*
 * Runs one of several deferred actions chosen by type, casting the wrapped object to a different
 * class for each type. Types 0 to 3 and 6 each do a single UI step: the upgrade animation, a sync
 * toast, a posted home refresh, a home view refresh, or loading a native ad into the recycle-bin
 * screen. Types 5, 7 and the default instead poll through the target's own handler, reposting this
 * same runnable every 500 ms. Polling continues until overlay permission is granted, plus
 * notification-listener access when overlayOnly is false. Polling depends on the target's
 * isChecking, overlayOnly and notificationSettingsOpened fields.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.ads.NativeAdFailListener;
import app.ads.NativeAdLoadBinListener;
import app.ads.NativeAdPlacer;
import app.billing.AppUtils;
import app.utils.AppUtilsKt;
import helpers.CalendarHelper;

public final class DelayedActionRunnable implements Runnable {
  // selects which action run() performs on the target
  public final int type;
  /**
   * This is the target of the action. Its real class depends on type, and a mismatch throws
   * ClassCastException in run().
   */
  public final Object runnable;
  public DelayedActionRunnable(Object obj, int i) { this.type = i; this.runnable = obj; }
  @Override public final void run() {
    int i = this.type;
    Object obj = this.runnable;
    switch (i) {
      case 0:
        HomeDelayedRunnable homeRunnable = (HomeDelayedRunnable) obj;
        TextView textView = ActHome.titleView;
        // Type 0 is posted by HomeDelayedRunnable type 0 after it sets the upgrade icon, so the
        // animation starts 500 ms after the icon changes.
        homeRunnable.home.runUpgradeAnimation();
        break;
      case 1: Toast.makeText(((WeekFragment) ((DispatchAction) obj).target).activity, "Sync complete", Toast.LENGTH_SHORT).show(); break;
      // Type 2 unwraps two DispatchAction layers and an ActivityTask to reach the home activity.
      // It then posts a HomeDelayedRunnable of type 1, which refreshes the last month fragment.
      case 2: ActHome home = (ActHome) ((ActivityTask) ((DispatchAction) ((DispatchAction) obj).target).target).first;
        // Calling getClass() throws at once if the unwrapped home is null, before anything is
        // posted.
        home.getClass(); home.runOnUiThread(new HomeDelayedRunnable(home, 1)); break;
      case 3: ActHome.refreshView(((HomeCallback) obj).activity, null); break;
      // Type 4 does nothing.
      case 4: break;
      case 6:
        ActivityRecyclerBin activityRecyclerBin = (ActivityRecyclerBin) obj;
        // The native ad shows only when this pref is "on", which is also the default; otherwise
        // the container is hidden.
        String stringPref = CalendarHelper.getStringPref("recyclerViewNativeOnOff", "on");
        if (AppUtilsKt.areEqual(stringPref, "on")) {
          activityRecyclerBin.getBinding().mainADLay2.setVisibility(View.VISIBLE);
          String str = CalendarHelper.getStringPref("recyclerViewNativeAdmob", "");
          // A null static id is replaced by an empty string, so the length check below cannot
          // throw.
          if (AppUtils.staticNativeId == null) AppUtils.staticNativeId = "";
          RelativeLayout rlNative = (RelativeLayout) activityRecyclerBin.getBinding().rlNative2;
          AppUtilsKt.checkValueNotNull(rlNative, "rlNative2");
          RelativeLayout mainADLay = activityRecyclerBin.getBinding().mainADLay2;
          AppUtilsKt.checkValueNotNull(mainADLay, "mainADLay2");
          String str2 = AppUtils.staticNativeId;
          AppUtilsKt.checkValueNotNull(str2, "staticNativeId");
            // With no static id, the ad unit comes from the "recyclerViewNativeAdmob" pref, and a
            // failure goes to NativeAdFailListener. Otherwise the static id is tried first, with
            // NativeAdLoadBinListener, which also receives the pref id.
            if (str2.length() == 0) {
              AdLoader build = new AdLoader.Builder(activityRecyclerBin, str).forNativeAd(new NativeAdPlacer(rlNative, activityRecyclerBin, 6)).withAdListener(new NativeAdFailListener(mainADLay, 8)).build();
              AppUtilsKt.checkValueNotNull(build, "build(...)");
              build.loadAd(new AdRequest.Builder().build());
            } else {
              AdLoader build2 = new AdLoader.Builder(activityRecyclerBin, AppUtils.staticNativeId).forNativeAd(new NativeAdPlacer(rlNative, activityRecyclerBin, 7)).withAdListener(new NativeAdLoadBinListener(activityRecyclerBin, rlNative, mainADLay, str)).build();
              AppUtilsKt.checkValueNotNull(build2, "build(...)");
              build2.loadAd(new AdRequest.Builder().build());
            }
          } else { activityRecyclerBin.getBinding().mainADLay2.setVisibility(View.GONE); }
        break;
      case 7:
        ActivitygSetting activitygSetting = (ActivitygSetting) obj;
          // Until isChecking is set, the check keeps rescheduling itself every 500 ms without
          // testing any permission.
          if (!activitygSetting.isChecking) { activitygSetting.handler.postDelayed(this, 500L); return; }
          // With overlayOnly set, overlay permission alone is enough to report success.
          if (activitygSetting.overlayOnly) {
            if (Settings.canDrawOverlays(activitygSetting)) {
              activitygSetting.handler.removeCallbacks(this);
              ActivitygSetting.onPermissionsGranted(activitygSetting);
            } else { activitygSetting.handler.postDelayed(this, 500L); } }
            // Handle overlay activation logic
            else if (Settings.canDrawOverlays(activitygSetting)) {
              if (ActivitygSetting.isNotificationListenerEnabled(activitygSetting)) {
                activitygSetting.handler.removeCallbacks(this);
                ActivitygSetting.onPermissionsGranted(activitygSetting);
              } else {
                // The flag is set right after the settings screen opens, so the notification
                // listener settings open at most once for this activity.
                if (!activitygSetting.notificationSettingsOpened) { activitygSetting.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")); activitygSetting.notificationSettingsOpened = true; }
                activitygSetting.handler.postDelayed(this, 500L);
              }
            } else if (!Settings.canDrawOverlays(activitygSetting)) {
              activitygSetting.handler.postDelayed(this, 500L);
            } else if (ActivitygSetting.isNotificationListenerEnabled(activitygSetting)) {
              activitygSetting.handler.removeCallbacks(this);
              ActivitygSetting.onPermissionsGranted(activitygSetting);
            } else { activitygSetting.handler.postDelayed(this, 500L); }
        break;
      case 5:
        ActivityOverLay lay = (ActivityOverLay) obj;
          // Same polling as type 7, applied to the overlay activity. Success removes the pending
          // callback before reporting, so no further check runs.
          if (!lay.isChecking) { lay.handler.postDelayed(this, 500L); return; }
          if (lay.overlayOnly) {
            if (Settings.canDrawOverlays(lay)) {
              lay.handler.removeCallbacks(this);
              ActivityOverLay.onPermissionsGranted(lay);
            } else { lay.handler.postDelayed(this, 500L); }
          } else { if (!Settings.canDrawOverlays(lay)) {
                if (!Settings.canDrawOverlays(lay)) {
                  lay.handler.postDelayed(this, 500L);
                } else if (ActivityOverLay.isNotificationListenerEnabled(lay)) {
                  lay.handler.removeCallbacks(this);
                  ActivityOverLay.onPermissionsGranted(lay);
                } else { lay.handler.postDelayed(this, 500L); }
                return;
              }
              // Once overlay permission is granted, success also needs notification-listener
              // access.
              if (ActivityOverLay.isNotificationListenerEnabled(lay)) {
                lay.handler.removeCallbacks(this);
                ActivityOverLay.onPermissionsGranted(lay);
              } else {
                if (!lay.notificationSettingsOpened) { lay.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")); lay.notificationSettingsOpened = true; }
                lay.handler.postDelayed(this, 500L);
              }
            }
        break;
        default:
          TransperentActivity transperentActivity = (TransperentActivity) obj;
          // For the default target, success only removes the callback; no granted handler is
          // called.
          if (transperentActivity.isChecking) {
            if (transperentActivity.overlayOnly) {
              if (Settings.canDrawOverlays(transperentActivity)) { transperentActivity.handler.removeCallbacks(this); }
              else { transperentActivity.handler.postDelayed(this, 500L); }
            } else if (Settings.canDrawOverlays(transperentActivity)) {
              if (TransperentActivity.isNotificationListenerEnabled(transperentActivity)) { transperentActivity.handler.removeCallbacks(this); }
              else {
                // The settings screen opens only when neither notificationPromptShown nor
                // notificationSettingsOpened is set.
                if (!transperentActivity.notificationPromptShown && !transperentActivity.notificationSettingsOpened) { transperentActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")); transperentActivity.notificationSettingsOpened = true; }
                transperentActivity.handler.postDelayed(this, 500L);
              }
            } else { if (Settings.canDrawOverlays(transperentActivity)) {
                if (TransperentActivity.isNotificationListenerEnabled(transperentActivity)) { transperentActivity.handler.removeCallbacks(this); }
                else { transperentActivity.handler.postDelayed(this, 500L); }
              } else { transperentActivity.handler.postDelayed(this, 500L); }
              } } else { transperentActivity.handler.postDelayed(this, 500L); }
    } } }
