/*
 * Draws one row of either event list into its view, with kind 0 serving SimpleEventAdapter and any
 * other kind serving EventAdapter. The adapter is cast to the class that matches the kind. An
 * adapter's onBindViewHolder builds one binder per row and passes it to the holder's bindView.
 * invoke takes a view and a position, ignores the position and routes to bindView. Section rows
 * get a title; event rows get a name, a selected state read from the adapter's selectedIds, and
 * either the all-day strip or formatted start and end times.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.EventItem;
import calendar.planner.meetingschedule.model.ListItem;
import calendar.planner.meetingschedule.model.SectionItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function2;
import app.calendar.loader.DateUtils;
import selection.SelectableAdapter;
import kotlin.Unit;

public final class EventItemBinder implements Function2 {
    /**
     * 0 picks the SimpleEventAdapter branch and every other value the EventAdapter branch; pairing
     * a kind with the other adapter class throws ClassCastException in bindView.
     */
    public final int kind;
    public final SelectableAdapter adapter;
    public final ListItem item;

    /**
     * position is accepted but not stored.
     */
    public EventItemBinder(SelectableAdapter adapter, ListItem item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final Object invoke(Object view, Object position) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Both cases do the same: cast the first argument to View and bind it, cast the second to
        // Integer without using it, and return Unit as Function2 requires.
        switch (kind) {
            case 0:
                {
                    View view1 = (View) view;
                    Integer integer = (Integer) position;
                    bindView(view1);
                    return unit;
                }
            default:
                {
                    View view1 = (View) view;
                    Integer integer = (Integer) position;
                    bindView(view1);
                    return unit;
                }
        }
    }

    public final Unit bindView(View view) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        SelectableAdapter adapter = this.adapter;
        ListItem item = this.item;
        switch (kind) {
            case 0:
                // Kind 0 shows the section title text unchanged.
                if (item instanceof SectionItem) {
                    SimpleEventAdapter simpleAdapter = (SimpleEventAdapter) adapter;
                    SectionItem sectionItem = (SectionItem) item;
                    simpleAdapter.getClass();
                    ((TextView) view.findViewById(R.id.event_section_title)).setText(sectionItem.getTitle());
                } else if (item instanceof EventItem) {
                    SelectableAdapter adapter1 = (SimpleEventAdapter) adapter;
                    EventItem eventItem = (EventItem) item;
                    adapter1.getClass();
                    View view1 = (FrameLayout) view.findViewById(R.id.event_item_frame);
                    View view2 = (LinearLayout) view.findViewById(R.id.llAllDay);
                    View view3 = (RelativeLayout) view.findViewById(R.id.event_item_holder);
                    View view4 = (LinearLayout) view.findViewById(R.id.llTime);
                    TextView view5 = (TextView) view.findViewById(R.id.event_item_start);
                    TextView view6 = (TextView) view.findViewById(R.id.event_item_end);
                    // One stored color value is rewritten on the event itself to the parsed
                    // #BBE5DE, so the model keeps the change; any other color then dims the holder
                    // to 60% opacity before the color is painted.
                    if (eventItem.getColor() == -14457768) {
                        eventItem.setColor(Color.parseColor("#BBE5DE"));
                    }
                    if (eventItem.getColor() != Color.parseColor("#BBE5DE")) {
                        view3.setAlpha(0.6F);
                    }
                    view3.setBackgroundColor(eventItem.getColor());
                    // Selection is looked up by the event's hashCode, the same key both adapters
                    // return from getItemSelectionKey.
                    view1.setSelected(adapter1.selectedIds.contains(eventItem.hashCode()));
                    TextView view7 = (TextView) view.findViewById(R.id.txt_event_name);
                    DateUtils.getDate(eventItem.getStartTS());
                    view7.setText(eventItem.getTitle());
                    // TextView only runs a marquee while selected, so this lets a long title
                    // scroll if the layout enables marquee ellipsizing.
                    view7.setSelected(true);
                    // Equal start and end timestamps mark the row as all-day: the all-day strip
                    // becomes visible and the time strip gone. Otherwise it is the
                    // reverse, and both times are formatted with the view's context.
                    if (eventItem.getStartTS() == eventItem.getEndTS()) {
                        view2.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.GONE);
                    } else {
                        Context context = view.getContext();
                        view2.setVisibility(View.GONE);
                        view4.setVisibility(View.VISIBLE);
                        String s = DateUtils.formatTime(context, eventItem.getStartTS());
                        String s1 = DateUtils.formatTime(context, eventItem.getEndTS());
                        view5.setText(s);
                        view6.setText(s1);
                    }
                }
                return unit;
            default:
                if (item instanceof SectionItem) {
                    EventAdapter eventAdapter = (EventAdapter) adapter;
                    SectionItem sectionItem = (SectionItem) item;
                    eventAdapter.getClass();
                    TextView view1 = (TextView) view.findViewById(R.id.event_section_title);
                    String title = sectionItem.getTitle();
                    Locale locale;
                    // Both patterns use English month and weekday names and are tried in order.
                    // Any exception is swallowed and the next pattern tried, so date stays null
                    // only when neither parses.
                    SimpleDateFormat[] formats = {new SimpleDateFormat("MMMM dd (EEE)", locale = Locale.ENGLISH),
                            new SimpleDateFormat("MMMM dd yyyy (EEE)", locale)};
                    Date date = null;
                    for (int i = 0; i < 2; i++) {
                        DateFormat format = formats[i];
                        try {
                            date = format.parse(title);
                            if (date != null) {
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                    String s;
                    if (date == null) {
                        // A title neither pattern can read is replaced by this fixed text instead
                        // of being shown raw.
                        s = "Invalid Date";
                    } else {
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(date);
                        // The year-less pattern leaves the year at the epoch default. So any title
                        // with no run of four digits takes the year of the section's day code
                        // (yyyyMMdd) before formatting.
                        if (!title.matches(".*\\d{4}.*")) {
                            // Field 1 is Calendar.YEAR. A code shorter than four characters throws
                            // StringIndexOutOfBoundsException and non-digits throw
                            // NumberFormatException, and neither is caught here.
                            instance.set(1, Integer.parseInt(sectionItem.getCode().substring(0, 4)));
                        }
                        // Whichever pattern matched, the result is rendered in one English form:
                        // two-digit day, abbreviated month, a comma and the four-digit year.
                        s = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).format(instance.getTime());
                    }
                    view1.setText(s);
                    return unit;
                }
                // Kind 1 event rows follow the same name, selection and time rules as kind 0 but
                // never touch the background color or alpha.
                if (item instanceof EventItem) {
                    SelectableAdapter adapter1 = (EventAdapter) adapter;
                    EventItem eventItem = (EventItem) item;
                    adapter1.getClass();
                    View view1 = (FrameLayout) view.findViewById(R.id.event_item_frame);
                    View view2 = (LinearLayout) view.findViewById(R.id.llAllDay);
                    View view3 = (LinearLayout) view.findViewById(R.id.llTime);
                    TextView view4 = (TextView) view.findViewById(R.id.event_item_start);
                    TextView view5 = (TextView) view.findViewById(R.id.event_item_end);
                    view1.setSelected(adapter1.selectedIds.contains(eventItem.hashCode()));
                    TextView view6 = (TextView) view.findViewById(R.id.txt_event_name);
                    DateUtils.getDate(eventItem.getStartTS());
                    view6.setText(eventItem.getTitle());
                    view6.setSelected(true);
                    // Equal timestamps again choose the all-day strip over the time strip.
                    if (eventItem.getStartTS() == eventItem.getEndTS()) {
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.GONE);
                    } else {
                        Context context = view.getContext();
                        view2.setVisibility(View.GONE);
                        view3.setVisibility(View.VISIBLE);
                        String s = DateUtils.formatTime(context, eventItem.getStartTS());
                        String s1 = DateUtils.formatTime(context, eventItem.getEndTS());
                        view4.setText(s);
                        view5.setText(s1);
                    }
                }
                return unit;
        }
    }
}
