package calendar.planner.meetingschedule.activities;

import android.app.Activity;
import android.database.Cursor;

import accounts.RepeatIntervalCallback;
import app.accounts.RepeatIntervalDialog;
import calendar.planner.meetingschedule.model.Attendee;
import app.utils.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Function with two uses chosen by the constructor. Mode 0 turns one contact cursor row into an
 * attendee, and mode 1 handles a repeat interval choice. The constructors swap roles: owner is the
 * list in mode 0 and the activity in mode 1.
 */
public final class ContactCursorCallback implements Function1 {

    public final int mode;

    public final Object owner;

    public final Object arg;

    public ContactCursorCallback(ActNewEvent activity, EventActionHandler build) {
        mode = 1;
        owner = activity;
        arg = build;
    }

    public ContactCursorCallback(ActNewEvent activity, ArrayList arrayList) {
        mode = 0;
        arg = activity;
        owner = arrayList;
    }
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                Cursor cursor = (Cursor) obj;
                int contactId = AppUtilsKt.getIntColumn(cursor, "contact_id");
                String phone = AppUtilsKt.getStringColumn(cursor, "data1");
                // Rows with no phone in data1 are skipped. Other attendee fields are left empty,
                // zero or false.
                if (phone != null) {
                    ((ArrayList) owner).add(new Attendee(contactId, "", phone, 0, "", false, 0));
                }
                return unit;
            }
            default: {
                // A value of -1 opens RepeatIntervalDialog for a custom choice. Any other value
                // must be an Integer and is passed to arg.
                if (Intrinsics.areEqual(obj, -1)) {
                    new RepeatIntervalDialog((Activity) owner, new RepeatIntervalCallback(this, 9));
                } else {
                    ((Function1) arg).invoke((Integer) obj);
                }
                return unit;
            }
        }
    }
}
