package calendar.planner.meetingschedule.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.simplemobiletools.commons.views.MyAppCompatCheckbox;
import com.simplemobiletools.commons.views.MyEditText;

import app.async.PromptDialog;
import j.EventLoader;
import j4.ConfirmActionDialog;
import app.dispatch.AdsConsentHolder;
import app.dispatch.RadioDialogBinding;
import m7.Action;
import m7.Callback;
import app.ui.bindings.InstanceFactory;
import app.accounts.RepeatDialogState;
import app.accounts.WeekdayPickerDialog;
import app.dialogs.CustomIntervalDialog;
import app.dialogs.PickerDialogState;
import app.dialogs.RadioDialogState;
import v3.PositiveActionDialog;
import w2.EventDao;
import w6.PickerItem;
import w6.RadioOption;

import java.util.Iterator;

/**
 * One listener class serves several dialogs. kind selects the behaviour, and owner must be the
 * matching type or the cast throws. Any kind above 11 is treated as a ConfirmActionDialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // "0" is the fallback when the count or interval field is left empty.
        String str2 = "0";
        Object obj = null;
        switch (this.kind) {
            case 0:
                ActHome actHome = (ActHome) this.owner;
                actHome.getClass();
                // Opens this app's details page in system settings. Cases 1 and 2 do the same from
                // other activities.
                actHome.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", actHome.getPackageName(), null)));
                dialogInterface.dismiss();
                return;
            case 1:
                ActNewEvent actNewEvent = (ActNewEvent) this.owner;
                actNewEvent.getClass();
                actNewEvent.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", actNewEvent.getPackageName(), null)));
                dialogInterface.dismiss();
                return;
            case 2:
                ActSetting actSetting = (ActSetting) this.owner;
                actSetting.getClass();
                actSetting.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", actSetting.getPackageName(), null)));
                dialogInterface.dismiss();
                return;
            case 3:
                RepeatDialogState repeatDialogState = (RepeatDialogState) this.owner;
                RepeatDialogState.Binding repeatBinding = repeatDialogState.binding;
                // The repeat limit is encoded in one long. 0 means forever, the stored repeatLimit
                // means until a date, and a negative value means a count.
                if (((RadioGroup) repeatBinding.repeatTypeRadio).getCheckedRadioButtonId() == R.id.repeat_type_forever) {
                    repeatDialogState.callback.invoke(0L);
                } else if (((RadioGroup) repeatBinding.repeatTypeRadio).getCheckedRadioButtonId() == R.id.repeat_type_till_date) {
                    repeatDialogState.callback.invoke(repeatDialogState.repeatLimit);
                } else {
                    // Example: "5" gives -5, and an empty field gives 0, which means forever.
                    // Non-numeric text throws NumberFormatException.
                    String str = AppUtilsKt.getTrimmedText((EditText) repeatBinding.repeatTypeCount);
                    Callback callback22 = repeatDialogState.callback;
                    // a repeat count is stored as a negative limit
                    long repeatCount = str.isEmpty() ? Long.parseLong(str2) : Long.parseLong("-".concat(str));
                    callback22.invoke(repeatCount);
                }
                // The dialog closes only after the callback has run.
                repeatDialogState.dialog.dismiss();
                return;
            case 4:
                WeekdayPickerDialog weekdayPickerDialog = (WeekdayPickerDialog) this.owner;
                Callback weekdayCallback = (Callback) weekdayPickerDialog.listener;
                // The ids of the checked boxes are added together. For the sum to be decodable,
                // each checkbox id must be a distinct power of two.
                int i2 = ((LinearLayout) ((AdsConsentHolder) weekdayPickerDialog.layoutHolder).container).getChildCount();
                i = 0;
                for (int i6 = 0; i6 < i2; i6++) {
                    View childAt = ((LinearLayout) ((AdsConsentHolder) weekdayPickerDialog.layoutHolder).container).getChildAt(i6);
                    if ((childAt instanceof MyAppCompatCheckbox) && ((MyAppCompatCheckbox) childAt).isChecked()) {
                        i += childAt.getId();
                    }
                }
                // This case does not dismiss the dialog.
                weekdayCallback.invoke(i);
                return;
            case 5:
                DeviceAuthDialog.m((DeviceAuthDialog) this.owner, dialogInterface, i);
                return;
            case 6:
                LoginButton.LoginClickListener.a((LoginManager) this.owner, dialogInterface, i);
                return;
            case 7:
                EventLoader eventLoader = (EventLoader) this.owner;
                // The prompt is dismissed before onConfirm runs; case 8 and the default case
                // follow the same order.
                AppUtilsKt.checkParameterNotNull(eventLoader, "this$0");
                ((PromptDialog) eventLoader.dialog).dismiss();
                ((Action) eventLoader.onConfirm).invoke();
                return;
            case 8:
                PositiveActionDialog positiveActionDialog = (PositiveActionDialog) this.owner;
                AppUtilsKt.checkParameterNotNull(positiveActionDialog, "this$0");
                ((PromptDialog) positiveActionDialog.dialog).dismiss();
                ((Action) positiveActionDialog.onConfirm).invoke();
                return;
            case 9:
                CustomIntervalDialog customIntervalDialog2 = (CustomIntervalDialog) this.owner;
                AppUtilsKt.checkParameterNotNull(customIntervalDialog2, "this$0");
                InstanceFactory instanceFactory = customIntervalDialog2.binding;
                MyEditText editText2 = (MyEditText) instanceFactory.dataProvider;
                AppUtilsKt.checkValueNotNull(editText2, "dialogCustomIntervalValue");
                String trimmedText = AppUtilsKt.getTrimmedText(editText2);
                int checkedRadioButtonId3 = ((RadioGroup) instanceFactory.clockProvider).getCheckedRadioButtonId();
                // The unit is converted to seconds: days 86400, hours 3600, minutes 60, otherwise
                // 1. Example: "2" with hours gives 7200.
                int i5 = 86400;
                if (checkedRadioButtonId3 != R.id.dialog_radio_days) {
                    i5 = 3600;
                    if (checkedRadioButtonId3 != R.id.dialog_radio_hours) {
                        i5 = 60;
                        if (checkedRadioButtonId3 != R.id.dialog_radio_minutes) {
                            i5 = 1;
                        }
                    }
                }
                if (trimmedText.length() != 0) {
                    str2 = trimmedText;
                }
                Callback callback2 = customIntervalDialog2.callback;
                // The product is int arithmetic. Beyond 24855 days it exceeds Integer.MAX_VALUE
                // and wraps. Non-numeric text throws NumberFormatException.
                Integer valueOf = Integer.valueOf(Integer.valueOf(str2).intValue() * i5);
                callback2.invoke(valueOf);
                // The keyboard is hidden while the activity still has the focused field.
                AppUtilsKt.hideKeyboard(customIntervalDialog2.activity);
                customIntervalDialog2.dialog.dismiss();
                return;
            case 10:
                PickerDialogState pickerDialogState = (PickerDialogState) this.owner;
                AppUtilsKt.checkParameterNotNull(pickerDialogState, "this$0");
                // When canConfirm is false the click does nothing and the dialog stays open.
                // selectedIndex must be a valid index into items.
                if (pickerDialogState.canConfirm) {
                    pickerDialogState.callback.invoke(((PickerItem) pickerDialogState.items.get(pickerDialogState.selectedIndex)).value);
                    pickerDialogState.dialog.dismiss();
                    return;
                }
                return;
            case 11:
                RadioDialogState radioDialogState = (RadioDialogState) this.owner;
                AppUtilsKt.checkParameterNotNull(radioDialogState, "this$0");
                RadioDialogBinding radioDialogBinding = radioDialogState.binding;
                // -1 means no button is checked. A choice in the primary group wins; otherwise the
                // secondary group is searched.
                if (((RadioGroup) radioDialogBinding.primaryGroup).getCheckedRadioButtonId() != -1) {
                    int checkedRadioButtonId = ((RadioGroup) radioDialogBinding.primaryGroup).getCheckedRadioButtonId();
                    Iterator it = radioDialogState.primaryOptions.iterator();
                    while (it.hasNext()) {
                        Object next2 = it.next();
                        if (((RadioOption) next2).id == checkedRadioButtonId) {
                            obj = next2;
                            break;
                        }
                    }
                    // If no option has the checked id, the callback receives null. This case does
                    // not dismiss the dialog.
                    radioDialogState.callback.invoke(obj);
                    return;
                }
                int checkedRadioButtonId2 = ((RadioGroup) radioDialogBinding.secondaryGroup).getCheckedRadioButtonId();
                Iterator it2 = radioDialogState.secondaryOptions.iterator();
                while (it2.hasNext()) {
                    Object next3 = it2.next();
                    if (((RadioOption) next3).id == checkedRadioButtonId2) {
                        obj = next3;
                        break;
                    }
                }
                radioDialogState.callback.invoke(obj);
                return;
            default:
                ConfirmActionDialog confirmActionDialog = (ConfirmActionDialog) this.owner;
                AppUtilsKt.checkParameterNotNull(confirmActionDialog, "this$0");
                ((PromptDialog) confirmActionDialog.dialog).dismiss();
                ((Action) confirmActionDialog.onConfirm).invoke();
                return;
        }
    }
}
