/*
 * A two-argument callback whose behaviour is chosen by kind. Kind 0 binds an event row: the target
 * is an EventListAdapter, p0 the row view and p1 its position. Any other kind handles a color
 * picker result: the target is a ColorPickerDialog, p0 whether a color was confirmed and p1 the
 * color. Both branches return Unit so the object works as a Kotlin function.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CalendarEvent;

import app.accounts.ColorPickerDialog;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function2;
import app.calendar.loader.DateUtils;
import kotlin.Unit;

public final class EventViewBinder implements Function2 {
    public final int kind;
    public final Object target;

    public EventViewBinder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                View view = (View) p0;
                int intValue = ((Number) p1).intValue();
                // The position indexes the adapter's events list directly, so it must be within
                // that list's bounds.
                CalendarEvent calendarEvent = (CalendarEvent) ((EventListAdapter) obj).events.get(intValue);
                FrameLayout frameLayout = view.findViewById(R.id.event_item_frame);

                LinearLayout linearLayout1 =(LinearLayout) view.findViewById(R.id.llAllDay);
                LinearLayout linearLayout2 =(LinearLayout) view.findViewById(R.id.llTime);

                TextView eventItemStart = (TextView) view.findViewById(R.id.event_item_start);
                TextView eventItemEnd = (TextView) view.findViewById(R.id.event_item_end);

                TextView textView = view.findViewById(R.id.txt_event_name);

                textView.setText(calendarEvent.getTitle());
                // Start equal to end shows the all-day block and hides the time block; any other
                // event hides the all-day block and shows its start and end, each formatted by
                // DateUtils with the view's context.
                if(calendarEvent.getStartTS() == calendarEvent.getEndTS())
                {
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.GONE);
                }
                else
                {
                    Context context = view.getContext();
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.VISIBLE);

                    long startTS = calendarEvent.getStartTS();
                    String startTxt = DateUtils.formatTimestamp(context, startTS);

                    long endTS = calendarEvent.getEndTS();
                    String endTxt = DateUtils.formatTimestamp(context, endTS);

                    eventItemStart.setText(startTxt);
                    eventItemEnd.setText(endTxt);
                }
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) p0;
                int i2 = ((Number) p1).intValue();
                // The dialog's callback receives the color only when p0 is true.
                if (bool.booleanValue()) {
                    ColorPickerDialog colorPickerDialog = (ColorPickerDialog) obj;
                    colorPickerDialog.callback.invoke(i2);
                }
                // The dialog is dismissed whether or not a color was chosen, and the step is
                // skipped if no dialog was ever created.
                AlertDialog materialAlertDialog = ((ColorPickerDialog) obj).dialog;
                if (materialAlertDialog != null) {
                    materialAlertDialog.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
