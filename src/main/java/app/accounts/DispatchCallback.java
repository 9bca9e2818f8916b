/*
 * A single Function1 type that serves two callers, picked by mode. Mode 0 applies a chosen color
 * to the edited calendar and repaints its color card. Any other mode stores the calendar list on
 * the picker dialog and hands further work to the UI thread.
 */
package app.accounts;

import android.app.Activity;

import androidx.cardview.widget.CardView;


import app.async.ActionRunnable;
import app.dispatch.ContactBinding;
import ui.ActionDialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Mode 0 expects an EventTypeDialog, a ContactBinding and an Integer color. Any other mode expects
 * an EventTypePickerDialog, its ActionDialog (the picker's views) and an ArrayList. A mismatch throws at the casts.
 */
public final class DispatchCallback implements Function1 {
    public final Object owner;
    public final Object target;
    /**
     * Chosen at construction and never changed; it fixes how owner, target and the invoke argument
     * are cast.
     */
    public final int mode;

    public DispatchCallback(int mode, Object owner, Object target) { this.mode = mode; this.owner = owner; this.target = target;}

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                EventTypeDialog eventTypeDialog = (EventTypeDialog)owner;
                ContactBinding contactBinding = (ContactBinding) target;
                Integer color = (Integer) value;
                eventTypeDialog.getClass();
                // A null color throws NullPointerException when unboxed.
                int colorValue = color;
                eventTypeDialog.eventType.setColor(colorValue);
                ((CardView)contactBinding.colorCard).setCardBackgroundColor(eventTypeDialog.eventType.getColor());
                return unit;
            }
            default: {
                EventTypePickerDialog listHolder = (EventTypePickerDialog)owner;
                ActionDialog actionDialog = (ActionDialog) target;
                listHolder.getClass();
                // The list is stored on the calling thread before the runnable is queued, so the
                // runnable sees it.
                listHolder.calendars = (ArrayList) value;
                Activity activity = listHolder.activity;
                ActionRunnable action = new ActionRunnable(9, listHolder, actionDialog);
                // runOnUiThread runs the action at once when already on the UI thread and posts it
                // otherwise.
                activity.runOnUiThread(action);
                return unit;
            }
        }
    }
}
