/*
 * Routes a click to one of five unrelated actions chosen by an integer code, with target and
 * argument held as plain Objects and cast inside each branch. Code 0 opens a link from the splash
 * screen and closes the app, and 1 filters the time zone list by a search text. Code 2 hands a
 * time zone item to an adapter callback, and 3 handles a calendar pick in an event type dialog.
 * Any other code runs a deferred action on a button unless password protection is on. Callers must
 * pass a target and argument of the types that branch casts to, or the click throws
 * ClassCastException.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.DeferredAction;
import app.adapter.ChoiceAdapter;
import app.adapter.TimeZoneAdapter;
import concurrent.AppExecutor;
import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.TimeZoneItem;
import com.simplemobiletools.commons.views.MyFloatingActionButton;
import app.billing.AppUtils;
import app.accounts.EventTypePickerDialog;
import app.accounts.EventTypeDialog;
import picker.FolderPickerFragment;
import app.dialogs.DialogFlagHolder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import loader.EventLoader;
import androidx.appcompat.app.AlertDialog;
import app.utils.AppUtilsKt;

public final class MultiActionClickListener implements View.OnClickListener {

    // Selects which of the click actions below runs.
    public final int action;
    public final Object target;
    public final Object argument;

    /**
     * The argument order is code, target, argument: target is the object acted on and argument is
     * the value used for this click.
     */
    public MultiActionClickListener(int i, Object target, Object argument) {
        this.action = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                ActSplash splash = (ActSplash) target;
                Dialog dialog = (Dialog) argument;

                int i2 = ActSplash.companionState;
                String str2 = AppUtils.appLink;
                try {
                    Uri parse = Uri.parse(str2);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    // Flag 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities
                    // accepting the default category count. An empty result shows a toast instead
                    // of letting startActivity throw.
                    List<ResolveInfo> resolveActivities = splash.getPackageManager().queryIntentActivities(intent, 65536);
                    if (resolveActivities != null && !resolveActivities.isEmpty()) {
                        splash.startActivity(intent);
                    } else {
                        Toast.makeText(splash, "No browser available to open the link", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(splash, "Unable to open link", Toast.LENGTH_SHORT).show();
                }
                // finishAffinity runs whether or not the link opened, closing this activity and
                // the ones below it in its task; the dialog is dismissed afterwards.
                splash.finishAffinity();
                dialog.dismiss();
                return;
            case 1:
                ActivityTimeZone timeZoneActivity = (ActivityTimeZone) target;
                String text = (String) argument;

                int i3 = ActivityTimeZone.companionState;
                AppUtilsKt.checkParameterNotNull(timeZoneActivity, "this$0");
                List<TimeZoneItem> list = timeZoneActivity.timeZones;
                ArrayList arrayList = new ArrayList();
                Iterator<TimeZoneItem> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    TimeZoneItem next = it.next();
                    String zoneName = next.getZoneName();
                    AppUtilsKt.checkValueNotNull(zoneName, "getZoneName(...)");
                    // A null search text fails here, before contains is reached.
                    AppUtilsKt.checkNotNull(text);
                    // Case-insensitive substring match: the text "lon" keeps any zone whose name
                    // contains "London" or "LON".
                    if (kotlin.text.StringsKt.contains(zoneName, text, true)) {
                        arrayList.add(next);
                    }
                }
                // If the adapter has not been set yet, the filtered list is dropped and nothing is
                // shown.
                ChoiceAdapter choiceAdapter = timeZoneActivity.adapter;
                if (choiceAdapter != null) {
                    choiceAdapter.setItems(arrayList);
                    return;
                }
                return;
            case 2:
                TimeZoneAdapter timeZoneAdapter = (TimeZoneAdapter) target;
                TimeZoneItem timeZoneItem = (TimeZoneItem) argument;

                timeZoneAdapter.callback.invoke(timeZoneItem);
                return;
            case 3:
                EventTypePickerDialog eventTypeOnItemClick = (EventTypePickerDialog) target;
                CaldavCalendar it2 = (CaldavCalendar) argument;

                // Clicks are ignored while the dialog's enabled flag is false.
                if (!eventTypeOnItemClick.enabled) {
                    return;
                }
                Long id = it2.getId();
                // An id of -2 opens EventTypeDialog and leaves the picker dialog open. Any other
                // id, including null, is passed to the callback and the picker dialog is closed.
                if (id != null && id.longValue() == -2) {
                    new EventTypeDialog(eventTypeOnItemClick.activity, new CallbackFunction(eventTypeOnItemClick, 1));
                    return;
                } else {
                    eventTypeOnItemClick.callback.invoke(it2);
                    AlertDialog popupDialog = eventTypeOnItemClick.dialog;
                    if (popupDialog != null) {
                        popupDialog.dismiss();
                    }
                    return;
                }
            default:
                DialogFlagHolder flagHolder = (DialogFlagHolder) target;
                MyFloatingActionButton button = (MyFloatingActionButton) argument;

                AppUtilsKt.checkParameterNotNull(flagHolder, "this$0");
                AppUtilsKt.checkParameterNotNull(button, "$this_apply");
                // The action is built before the check but runs only when the password_protection
                // preference is false, which is also its value when unset. Otherwise the click
                // does nothing.
                DeferredAction deferredAction = new DeferredAction(4, button, flagHolder);
                Activity editNoteFragment = flagHolder.getActivity();
                AppUtilsKt.checkParameterNotNull(editNoteFragment, "<this>");
                if (!AppUtilsKt.getConfig(editNoteFragment).prefs.getBoolean("password_protection", false)) {
                    deferredAction.invoke();
                }
                return;
        }
    }
}
