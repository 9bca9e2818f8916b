/*
 * Holds the two no-argument actions of the add-calendar-type dialog, chosen by which constructor
 * built it. Mode 0 focuses the title field, shows the keyboard and replaces the OK button's click
 * handler. Mode 1 validates the typed title and stores the calendar type, reporting problems by
 * toast.
 */
package app.accounts;

import android.widget.EditText;

import app.async.ActionRunnable;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import events.EventLoader;
import app.dispatch.ContactBinding;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.DialogActionListener;
import calendar.planner.meetingschedule.model.CaldavCalendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventTypeAction implements Function0 {
    public final int mode;
    public final EventTypeDialog owner;
    public final AlertDialog dialog;
    public final ContactBinding binding;

    /**
     * Argument order picks the mode: binding before dialog gives mode 1 (save), dialog before
     * binding gives mode 0 (setup).
     */
    public EventTypeAction(EventTypeDialog eventTypeDialog, ContactBinding contactBinding, AlertDialog alertDialog) { this.owner = eventTypeDialog; this.mode = 1; this.binding = contactBinding; this.dialog = alertDialog;
    }

    public EventTypeAction(EventTypeDialog eventTypeDialog, AlertDialog alertDialog, ContactBinding contactBinding) { this.owner = eventTypeDialog; this.mode = 0; this.dialog = alertDialog; this.binding = contactBinding;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                this.owner.getClass();
                AppUtilsKt.focusEditTextAndShowKeyboard(this.dialog, (EditText)this.binding.titleField);
                // Setting the button's own listener replaces AlertDialog's default handling, so OK
                // no longer dismisses the dialog by itself; closing is left to a successful save.
                this.dialog.getButton(-1).setOnClickListener(new DialogActionListener(this.owner, this.binding, this.dialog, 2));
                return unit;
            }
            default: {
                this.owner.getClass();
                String title = AppUtilsKt.getTrimmedText((EditText)this.binding.titleField);

                EventLoader eventsHelper = new EventLoader(this.owner.activity);
                long id = eventsHelper.findCalendarId(title);
                boolean isNew = this.owner.isNew;
                // For a new type, any calendar already found under the title is a clash.
                boolean exists = isNew && id != -1L;
                CaldavCalendar eventType = this.owner.eventType;
                if (!exists && !isNew) {
                    // An existing type only clashes with a different type of the same title
                    Long currentId = eventType.getId();
                    // Editing type 4: a match with id 4 or no match (-1) is allowed; a match with
                    // id 9 is a clash.
                    exists = !(currentId != null && currentId == id || id == -1L);
                }
                // The empty check takes priority over the clash check, so an empty title only
                // shows the title-empty toast.
                if (title.isEmpty()) {
                    AppUtilsKt.showToast(R.string.title_empty, this.owner.activity, Toast.LENGTH_SHORT);
                } else if (exists) {
                    AppUtilsKt.showToast(R.string.already_exists, this.owner.activity, Toast.LENGTH_SHORT);
                } else {
                    eventType.setTitle(title);
                    // A non-zero CalDAV calendar id also gets its display name set to the new
                    // title.
                    if (eventType.getCaldavCalendarId() != 0) {
                        eventType.setCaldavDisplayName(title);
                    }
                    // The stored id is replaced by the result of insertCalendar; -1 is treated as
                    // failure below and leaves the dialog open.
                    eventType.setId(new EventLoader(this.owner.activity).insertCalendar(eventType));
                    Long savedId = eventType.getId();
                    if (savedId != null && savedId == -1L) {
                        AppUtilsKt.showToast(R.string.fail_edit_cal, this.owner.activity, Toast.LENGTH_SHORT);
                    } else {
                        this.owner.activity.runOnUiThread(new ActionRunnable(8, this.owner, this.dialog));
                    }
                }
                return unit;
            }
        }
    }
}
