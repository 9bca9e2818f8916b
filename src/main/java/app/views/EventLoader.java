package app.views;

import android.widget.RelativeLayout;
import android.widget.TextView;

/** Binding of a settings time-zone row (item_select_time_zone, kind 13): the row, its offset and its zone id. */
public final class EventLoader {
    public final RelativeLayout itemLayout;
    public final TextView titleView;
    public final TextView zoneNameView;

    public EventLoader(RelativeLayout root, RelativeLayout itemLayout, TextView shiftView, TextView titleView, int kind) {
        this.itemLayout = itemLayout;
        this.titleView = shiftView;
        this.zoneNameView = titleView;
    }
}
