/*
 * Serves as a one-argument Kotlin callback for the new-event screen, with the type field deciding
 * what the argument means and what is done with it. Types 0 to 2 take a reminder in seconds and
 * store it as minutes in one of three reminder slots. Type 3 sets the repeat interval, types 5, 6
 * and 7 set the repeat rule, and type 4 sets the repeat limit from a Long. Type 8 runs after a
 * save: it records the attachment, may show a toast, updates the back-ad counters and returns to
 * home. Types 9 and 10 close the screen, and any other type turns a contacts cursor row into an
 * attendee added to names.
 */
package calendar.planner.meetingschedule.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.widget.Toast;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.Attendee;
import calendar.planner.meetingschedule.model.Reminder;

import app.utils.AppUtilsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.billing.AppUtils;
import helpers.CalendarHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Function1 is implemented raw, so invoke receives a plain Object and each branch casts it; an
 * argument of the wrong class throws ClassCastException.
 */
public final class EventActionHandler implements Function1 {
    /**
     * The screen whose fields are set and whose methods are called; every branch works through it.
     */
    public final ActNewEvent owner;
    public final int type;

    /**
     * Leaves names null, so this form suits only types whose branch does not touch names.
     */
    public EventActionHandler(ActNewEvent activNewEvent, int i) {
        this.type = i;
        this.owner = activNewEvent;
    }

    // The structured-name rows of the contacts query (type 11) are collected here.
    public ArrayList names;

    /**
     * Sets names after the two-argument constructor; the contact branch appends to this
     * caller-owned list, so the caller sees each new attendee.
     */
    public EventActionHandler(ActNewEvent activNewEvent, int i, ArrayList names) {
        this(activNewEvent, i);
        this.names = names;
    }

    /**
     * A second switch on the same type; invoke routes types 0 to 3 and 5 through here, and type 5
     * falls to the default arm.
     */
    public final Unit applyValue(Integer num) {
        Unit unit = Unit.INSTANCE;
        int i = this.type;
        ActNewEvent activNewEvent = this.owner;
        switch (i) {
            case 0:
                // Seconds become minutes by whole division, so 600 gives 10 and 90 gives 1; -1 and
                // 0 pass through unchanged.
                if (num.intValue() != -1 && num.intValue() != 0) {
                    num = Integer.valueOf(num.intValue() / 60);
                }
                activNewEvent.reminder1Minutes = num;
                activNewEvent.updateReminders();
                break;
            case 1:
                if (num.intValue() != -1 && num.intValue() != 0) {
                    num = Integer.valueOf(num.intValue() / 60);
                }
                activNewEvent.reminder2Minutes = num;
                activNewEvent.updateReminders();
                break;
            case 2:
                if (num.intValue() != -1 && num.intValue() != 0) {
                    num = Integer.valueOf(num.intValue() / 60);
                }
                activNewEvent.reminder3Minutes = num;
                activNewEvent.updateReminders();
                break;
            case 3:
                activNewEvent.setRepeatInterval(num);
                break;
            default:
                activNewEvent.setRepeatRule(num);
                break;
        }
        return unit;
    }

    /**
     * Returns Unit in every case; the cast in each branch fixes the argument as Integer, Long or
     * Cursor, and types 8 to 10 ignore it.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.type;
        ActNewEvent activNewEvent = this.owner;
        switch (i) {
            case 0:
                applyValue((Integer) obj);
                break;
            case 1:
                applyValue((Integer) obj);
                break;
            case 2:
                applyValue((Integer) obj);
                break;
            case 3:
                applyValue((Integer) obj);
                break;
            case 4:
                activNewEvent.repeatLimit = (Long) obj;
                activNewEvent.updateRepeatLimit();
                break;
            case 5:
                applyValue((Integer) obj);
                break;
            case 6:
                activNewEvent.setRepeatRule((Integer) obj);
                break;
            case 7:
                activNewEvent.setRepeatRule((Integer) obj);
                break;
            case 8:
                // Runs only when an attachment was picked: one row of event id and URI text goes
                // into attachmentdata, and the database is closed right after the insert.
                if (activNewEvent.attachmentUri != null) {
                    SQLiteOpenHelper helper = activNewEvent.dbHelper;
                    String uniqueId = String.valueOf(activNewEvent.event.getId());
                    String url = activNewEvent.attachmentUri.toString();
                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("uniqid", uniqueId);
                    values.put("url", url);
                    writableDatabase.insert("attachmentdata", null, values);
                    writableDatabase.close();
                }
                // The toast needs a one-time event (repeat interval 0) whose start, in UTC millis,
                // is still in the future, plus at least one reminder of type 0; the loop stops at
                // the first match, so the toast shows at most once.
                if (DateTime.now().isBefore(activNewEvent.startDateTime.withZone(DateTimeZone.UTC).getMillis()) && activNewEvent.event.getRepeatInterval() == 0) {
                    Iterable reminders = activNewEvent.event.getReminders();
                    Iterable iterable = reminders;
                    // An empty collection skips the scan; an iterable that is not a Collection is
                    // always scanned.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator it = iterable.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (((Reminder) it.next()).getType() == 0) {
                                AppUtilsKt.showToast(R.string.saving, activNewEvent, Toast.LENGTH_SHORT);
                                break;
                            }
                        }
                    }
                }
                // The ad settings are read from prefs on every save, so a changed preference takes
                // effect on the next pass.
                AppUtils.interstitialId = CalendarHelper.getStringPref("event_back_inter_admob", "");
                AppUtils.backCounter = CalendarHelper.getStringPref("event_back_counter", "");
                String stringPref = CalendarHelper.getStringPref("event_back_inter_onoff", "on");
                // Any value other than "on" turns the back ad off.
                if ("on".equals(stringPref)) {
                    AppUtils.staticInaterId = "";
                    // Counter example: with backCounter "3", backClickCount goes 1 → 2 → 3, and
                    // the third call finds 3 == 3, resets it to 1 and sets showBackInter. A
                    // non-matching count leaves showBackInter as it was, and a non-numeric counter
                    // makes parseInt throw NumberFormatException.
                    if (!AppUtils.backCounter.isEmpty()) {
                        int intValue2 = AppUtils.backClickCount;
                        int parseInt = Integer.parseInt(AppUtils.backCounter);
                        if (intValue2 == parseInt) {
                            AppUtils.backClickCount = 1;
                            AppUtils.showBackInter = true;
                        } else {
                            AppUtils.backClickCount++;
                        }
                    } else {
                        AppUtils.showBackInter = false;
                    }
                } else {
                    AppUtils.showBackInter = false;
                }
                // Home opens with both extras set to "no", and this screen is finished, so back
                // from home does not return to the editor.
                Intent intent = new Intent(activNewEvent.getApplicationContext(), ActHome.class);
                intent.putExtra("ISEVENT", "no");
                intent.putExtra("isAdshow", "no");
                activNewEvent.startActivity(intent);
                activNewEvent.finish();
                break;
            case 9:
                // Types 9 and 10 ignore their argument and only close the screen.
                activNewEvent.finish();
                break;
            case 10:
                activNewEvent.finish();
                break;
            default:
                // Builds an attendee from the contact's structured name columns
                Cursor cursor = (Cursor) obj;
                int contactId = cursor.getInt(cursor.getColumnIndexOrThrow("contact_id"));
                String prefix = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                if (prefix == null) {
                    prefix = "";
                }
                String givenName = cursor.getString(cursor.getColumnIndexOrThrow("data2"));
                if (givenName == null) {
                    givenName = "";
                }
                String middleName = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
                if (middleName == null) {
                    middleName = "";
                }
                String familyName = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
                if (familyName == null) {
                    familyName = "";
                }
                String suffix = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
                if (suffix == null) {
                    suffix = "";
                }
                String photoUri = cursor.getString(cursor.getColumnIndexOrThrow("photo_thumb_uri"));
                if (photoUri == null) {
                    photoUri = "";
                }
                // The parts run in the order prefix, given, middle, family, suffix.
                List<String> nameParts = CollectionsKt.listOf(new String[]{prefix, givenName, middleName, familyName, suffix});
                ArrayList arrayList = new ArrayList();
                for (Object item : nameParts) {
                    String value = (String) item;
                    // Parts that are empty or made only of spaces are dropped, so the join never
                    // has doubled spaces.
                    if (StringsKt.trim((CharSequence) value).toString().length() > 0) {
                        arrayList.add(item);
                    }
                }
                // Example: prefix "", given "Ann", middle "  ", family "Lee" and suffix "" give
                // "Ann Lee"; a row with every part blank gives "".
                String fullName = StringsKt.trim(TextUtils.join(" ", arrayList)).toString();
                // The attendee gets the contact id, the built name, an empty third field and the
                // photo thumbnail URI, which is empty when the row had none; the remaining fields
                // are fixed at 0 or false.
                names.add(new Attendee(contactId, fullName, "", 0, photoUri, false, 0));
                break;
        }
        return unit;
    }
}
