/*
 * Handles clicks on the alert-option screen of ActivityContactDates, with the type fixed at
 * construction picking the action. Types 0 and 1 leave the screen or start billing. Types 2 to 5
 * and the default each choose one alert option. Each option branch marks its own image as selected
 * and the other four as unselected, and stores the option's label under "alerteventthird". All
 * option branches except the default also write a matching alert offset in seconds to the config.
 * The custom panel is visible only after the default branch and is hidden by the others.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import app.billing.BillingManager;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;

public final class AlertOptionClickListener implements View.OnClickListener {
    // selects which button this listener handles
    public final int type;
  /**
   * This is the screen whose binding, config and back navigation every branch works on. It is
   * checked for non-null before each use.
   */
  public final ActivityContactDates activity;
    public AlertOptionClickListener(ActivityContactDates activity, int i) { this.type = i;
      this.activity = activity; }
    @Override
    public final void onClick(View view) {
      switch (this.type) {
        case 1: int i = ActivityContactDates.REQUEST_CODE;
          AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
          // Type 1 passes the activity to the shared billing manager instance, which starts the
          // purchase flow from it.
          BillingManager.instance.startBilling(this.activity);
          break;
        case 0:
          int i1 = ActivityContactDates.REQUEST_CODE;
          AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
          // Type 0 behaves like the back button, so leaving the screen follows the activity's own
          // back handling.
          this.activity.onBackPressed();
          break;
        case 2: int i2 = ActivityContactDates.REQUEST_CODE;
          AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
          // Every option branch repaints all five images, so exactly one of them shows ic_select2
          // after any click.
          this.activity.getBinding().imgNoAlert.setImageResource(R.drawable.ic_select2);
          this.activity.getBinding().imgDayOfEvent.setImageResource(R.drawable.ic_unselect);
          this.activity.getBinding().imgDayBefore.setImageResource(R.drawable.ic_unselect);
          this.activity.getBinding().imgTwoDaysBefore.setImageResource(R.drawable.ic_unselect);
          this.activity.getBinding().imgCustomize.setImageResource(R.drawable.ic_unselect);
          String string = this.activity.getString(R.string.no_alert);
          AppUtilsKt.checkValueNotNull(string, "getString(...)");
          // The stored label is the localized resource string, so the saved text follows the
          // device language.
          CalendarHelper.putStringPref("alerteventthird", string);
          // -1 alert seconds marks alerts off; the custom panel is hidden.
          SettingsHelper.getConfig(this.activity).setAlertSeconds(-1);
          this.activity.getBinding().layCustomize.setVisibility(View.GONE);
          break;
        case 3: int i3 = ActivityContactDates.REQUEST_CODE;
          AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
          ActivityContactDates activity = this.activity;
          activity.getBinding().imgNoAlert.setImageResource(R.drawable.ic_unselect);
          activity.getBinding().imgDayOfEvent.setImageResource(R.drawable.ic_select2);
          activity.getBinding().imgDayBefore.setImageResource(R.drawable.ic_unselect);
          activity.getBinding().imgTwoDaysBefore.setImageResource(R.drawable.ic_unselect);
          activity.getBinding().imgCustomize.setImageResource(R.drawable.ic_unselect);
          // The day-of-event option stores an offset of 0 seconds, meaning no lead time before the
          // event.
          SettingsHelper.getConfig(activity).setAlertSeconds(0);
          String string2 = activity.getString(R.string.day_of_event_at_9_00_am);
          AppUtilsKt.checkValueNotNull(string2, "getString(...)");
          CalendarHelper.putStringPref("alerteventthird", string2);
          activity.getBinding().layCustomize.setVisibility(View.GONE);
          break;
        case 4: int i4 = ActivityContactDates.REQUEST_CODE;
          AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
          ActivityContactDates activity2 = this.activity;
          activity2.getBinding().imgNoAlert.setImageResource(R.drawable.ic_unselect);
          activity2.getBinding().imgDayOfEvent.setImageResource(R.drawable.ic_unselect);
          activity2.getBinding().imgDayBefore.setImageResource(R.drawable.ic_select2);
          activity2.getBinding().imgTwoDaysBefore.setImageResource(R.drawable.ic_unselect);
          activity2.getBinding().imgCustomize.setImageResource(R.drawable.ic_unselect);
          // 86400 seconds is 24 × 3600, which is one day before the event.
          SettingsHelper.getConfig(activity2).setAlertSeconds(86400);
          String string3 = activity2.getString(R.string.day_before_event_at_5_00_pm);
          AppUtilsKt.checkValueNotNull(string3, "getString(...)");
          CalendarHelper.putStringPref("alerteventthird", string3);
          activity2.getBinding().layCustomize.setVisibility(View.GONE);
          break;
        case 5: int i5 = ActivityContactDates.REQUEST_CODE;
          AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
          ActivityContactDates activity3 = this.activity;
          activity3.getBinding().imgNoAlert.setImageResource(R.drawable.ic_unselect);
          activity3.getBinding().imgDayOfEvent.setImageResource(R.drawable.ic_unselect);
          activity3.getBinding().imgDayBefore.setImageResource(R.drawable.ic_unselect);
          activity3.getBinding().imgTwoDaysBefore.setImageResource(R.drawable.ic_select2);
          activity3.getBinding().imgCustomize.setImageResource(R.drawable.ic_unselect);
          String string4 = activity3.getString(R.string._2_days_before_event_at_9_00_am);
          AppUtilsKt.checkValueNotNull(string4, "getString(...)");
          CalendarHelper.putStringPref("alerteventthird", string4);
          // 172800 seconds is 2 × 86400, which is two days before the event. Here the label is
          // written before the seconds, and since the two writes are independent, the order does
          // not change the result.
          SettingsHelper.getConfig(activity3).setAlertSeconds(172800);
          activity3.getBinding().layCustomize.setVisibility(View.GONE);
          break;
        // Any other type selects Customize. It shows the custom panel and leaves
        // alert seconds unchanged.
        default:
          int i6 = ActivityContactDates.REQUEST_CODE;
          AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
          ActivityContactDates activity4 = this.activity;
          activity4.getBinding().imgNoAlert.setImageResource(R.drawable.ic_unselect);
          activity4.getBinding().imgDayOfEvent.setImageResource(R.drawable.ic_unselect);
          activity4.getBinding().imgDayBefore.setImageResource(R.drawable.ic_unselect);
          activity4.getBinding().imgTwoDaysBefore.setImageResource(R.drawable.ic_unselect);
          activity4.getBinding().imgCustomize.setImageResource(R.drawable.ic_select2);
          String string5 = activity4.getString(R.string.customize);
          AppUtilsKt.checkValueNotNull(string5, "getString(...)");
          CalendarHelper.putStringPref("alerteventthird", string5);
          activity4.getBinding().layCustomize.setVisibility(View.VISIBLE);
      } } }
