/*
 * Handles clicks in ActHome with one listener class whose mode picks the action. Modes 0–4 share
 * the app, open premium, show the rate dialog, and open the privacy policy or the terms, then
 * close the drawer. Mode 5 opens a month/year picker dialog seeded from AppUtils.currentTitle.
 * Mode 6 opens search, 7 ends the process, 8 starts billing, 9 clears AppUtils.selectedIndex and
 * refreshes the last months fragment, 10 closes the drawer, and 11 starts a new event at the
 * selected date. Any other mode requests location permission.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.billing.AppUtils;
import app.billing.BillingManager;
import app.callbacks.DispatchingCallback;
import calendar.planner.meetingschedule.R;
import android.app.Dialog;
import app.share.SettingsHelper;
import app.dayview.BaseMonthsFragment;
import app.calendar.loader.DateUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import support.BindingHolder;
import app.utils.AppUtilsKt;
import app.core.AppContext;
import kotlin.collections.CollectionsKt;

import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class HomeClickListener implements View.OnClickListener {
    public final int mode;
    public final ActHome activity;

    public HomeClickListener(ActHome activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        ActHome activity = this.activity;
        switch (mode) {
            case 0:
                activity.getClass();
                try {
                    // Share text is the share string plus a store link built from the package
                    // name; a failure is only printed, and the drawer still closes.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.share_string) + "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.closeDrawer();
                return;
            case 1:
                activity.startActivity(new Intent(activity, ActivityPremium.class));
                activity.closeDrawer();
                return;
            case 2:
                activity.showRateDialog();
                activity.closeDrawer();
                return;
            case 3:
                activity.getClass();
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(AppUtils.privacyPolicy));
                activity.startActivity(intent2);
                activity.closeDrawer();
                return;
            case 4:
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse(AppUtils.termCondition));
                activity.startActivity(intent3);
                activity.closeDrawer();
                return;
            case 5:
                activity.getClass();
                // Hides the soft keyboard of the focused view before the dialog opens.
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                View inflate = activity.getLayoutInflater().inflate(R.layout.datedialog, (ViewGroup) null, false);
                // The expression reduces to R.id.datePicker; the same id names the view in the
                // exception below if the view is missing.
                int i = ((1 << 16) * 0) + R.id.datePicker;
                DatePicker datePicker = (DatePicker) AppUtilsKt.findViewByIdRecursive(inflate, i | 0);
                if (datePicker != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    BindingHolder bindingHolder = new BindingHolder(16, linearLayout, datePicker);
                    Dialog dialog = new Dialog(activity);
                    LinearLayout root;
                    // Both branches take bindingHolder.root, so the content is always the inflated
                    // LinearLayout.
                    switch (16) {
                        case 16:
                            root = (LinearLayout) bindingHolder.root;
                            break;
                        default:
                            root = (LinearLayout) bindingHolder.root;
                            break;
                    }
                    dialog.setContentView(root);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    Window window = dialog.getWindow();
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawableResource(17170445);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog
                    // whose height wraps its content.
                    dialog.getWindow().setLayout(-1, -2);
                    dialog.show();
                    int pickerMode = SettingsHelper.getConfig(activity).getViewMode();
                    DateUtils.getTodayCode();
                    String dayCode;
                    // With no title the picker starts today; otherwise the title is parsed as a
                    // US-locale "MMMM yyyy" month and turned into the first day of that month as
                    // yyyyMMdd. Joda throws if the title has another form.
                    if (AppUtils.currentTitle.isEmpty()) {
                        dayCode = DateUtils.getTodayCode();
                    } else {
                        String monthLabel = AppUtils.currentTitle;
                        dayCode = DateTimeFormat.forPattern("MMMM yyyy").withLocale(Locale.US).parseDateTime(monthLabel).toString("yyyyMMdd");
                    }
                    // Finds the platform picker's inner spinners by their system id names;
                    // findViewById returns null where the platform picker has no such id, which is
                    // why month and year are null-checked below.
                    View findViewById = ((DatePicker) bindingHolder.child).findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
                    View findViewById2 = ((DatePicker) bindingHolder.child).findViewById(Resources.getSystem().getIdentifier("month", "id", "android"));
                    // The day spinner is always hidden, so only month and year can be chosen.
                    AppContext.hideView(findViewById);
                    ((DatePicker) bindingHolder.child).findViewById(Resources.getSystem().getIdentifier("year", "id", "android"));
                    NumberPicker numberPicker = (NumberPicker) ((DatePicker) bindingHolder.child).findViewById(Resources.getSystem().getIdentifier("month", "id", "android"));
                    NumberPicker numberPicker2 = (NumberPicker) ((DatePicker) bindingHolder.child).findViewById(Resources.getSystem().getIdentifier("year", "id", "android"));
                    if (numberPicker != null) {
                        numberPicker.setDescendantFocusability(393216);
                        numberPicker.setClickable(false);
                        numberPicker.setFocusable(false);
                    }
                    if (numberPicker2 != null) {
                        numberPicker2.setDescendantFocusability(393216);
                        numberPicker2.setClickable(false);
                        numberPicker2.setFocusable(false);
                    }
                    // In view mode 2 the month spinner is hidden too, leaving only the year.
                    if (pickerMode == 2) {
                        AppContext.hideView(findViewById2);
                    }
                    DateTime dateTime = new DateTime(DateUtils.getDateTimeFromCode(dayCode).toString());
                    ((DatePicker) bindingHolder.child).init(dateTime.getYear(), dateTime.getMonthOfYear() - 1, 1, new HomeDateChangedListener(this));
                    return;
                }
                // Reached only when the layout has no date picker view.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 6:
                activity.startActivity(new Intent(activity, ActivitySearchView.class));
                return;
            case 7:
                // finishAffinity closes this task's activities, then System.exit ends the process.
                activity.finishAffinity();
                System.exit(0);
                return;
            case 8:
                BillingManager.instance.startBilling(activity);
                return;
            case 9:
                AppUtils.selectedIndex = -1;
                ((BaseMonthsFragment) CollectionsKt.last(activity.fragments)).refresh();
                return;
            case 10:
                activity.closeDrawer();
                return;
            case 11:
                BaseMonthsFragment baseMonthsFragment = (BaseMonthsFragment) CollectionsKt.last(activity.fragments);
                Intent intent4 = new Intent(activity, ActNewEvent.class);
                // The start timestamp comes from the selected date of the last fragment in the
                // list.
                intent4.putExtra("new_event_start_ts", SettingsHelper.getNewEventTimestamp(activity, baseMonthsFragment.getSelectedDate(), true));
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent4);
                return;
            default:
                // Asks for coarse and fine location; HomeCallbackListener supplies the reason, and
                // DispatchingCallback mode 5 receives the result.
                PermissionBuilder builder = PermissionX.init(activity).permissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
                builder.explainReasonCallback = new HomeCallbackListener(activity, 1);
                builder.request(new DispatchingCallback(this, 5));
                return;
        }
    }
}
