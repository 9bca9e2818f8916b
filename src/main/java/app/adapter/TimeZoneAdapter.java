package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;
import app.views.EventLoader;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.BaseActivity;
import calendar.planner.meetingschedule.activities.MultiActionClickListener;
import calendar.planner.meetingschedule.activities.SettingsChangeListener;
import calendar.planner.meetingschedule.model.TimeZoneItem;

import java.util.ArrayList;

import y1.f1_2;
import y1.h0_2;

/**
 * Time zone list for the settings screen.
 */
public final class TimeZoneAdapter extends h0_2 {
    public final Function1 callback;

    public final BaseActivity activity;

    public ArrayList items;
    public final int textColor;

    public TimeZoneAdapter(BaseActivity activity, ArrayList items, SettingsChangeListener listener) {
        this.activity = activity;
        this.items = items;
        this.callback = listener;
        // The text color is read once here, so rows keep this color until a new adapter is
        // created.
        this.textColor = SettingsHelper.getPrefs(activity).getTextColor();
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    /**
     * The click listener captures the TimeZoneItem itself, not the position, so a click reports
     * the item that was bound to the row.
     */
    @Override
    public final void f(f1_2 viewHolder, int position) {
        final SelectTimeZoneHolder holder = (SelectTimeZoneHolder) viewHolder;
        final TimeZoneItem timeZoneItem = (TimeZoneItem) this.items.get(position);
        ((TextView) holder.binding.zoneNameView).setText((CharSequence) timeZoneItem.getZoneName());
        final EventLoader binding = holder.binding;
        ((TextView) binding.titleView).setText((CharSequence) timeZoneItem.getTitle());
        ((TextView) binding.zoneNameView).setTextColor(this.textColor);
        ((TextView) binding.titleView).setTextColor(this.textColor);
        ((RelativeLayout) binding.itemLayout).setOnClickListener(new MultiActionClickListener(2, this, timeZoneItem));
    }

    @Override
    public final f1_2 g(RecyclerView recyclerView, int viewType) {
        final View inflate = this.activity.getLayoutInflater().inflate(R.layout.item_select_time_zone, recyclerView, false);
        final SelectTimeZoneHolder holder = new SelectTimeZoneHolder(inflate);
        // The root must be a RelativeLayout, and it is passed to the binding twice.
        final RelativeLayout root = (RelativeLayout) inflate;
        // i tracks the id being looked up, so the exception names the first view that is missing.
        int i = R.id.item_time_zone_shift;

        TextView textView = (TextView) AppUtilsKt.findViewByIdRecursive(inflate, R.id.item_time_zone_shift);

        if (textView != null) {
            i = R.id.item_time_zone_title;


            TextView textView3 = (TextView) AppUtilsKt.findViewByIdRecursive(inflate, R.id.item_time_zone_title);

            if (textView3 != null) {
                holder.binding = new EventLoader(root, root, textView, textView3, 13);
                return holder;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
