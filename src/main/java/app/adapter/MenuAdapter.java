/*
 * Binds each CalendarEvent in items to a recycle bin row. The row shows the event's title, a color
 * tag, its end date and how many of 30 days remain before deletion. The updating flag controls
 * whether every row's check icon is visible, and an event whose source is "yes" gets the selected
 * icon. Taps go to a RowActionListener with code 2, and long presses go to a SourceToggleListener;
 * both get this adapter and the row position.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.RadioDialogBinding;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.RowActionListener;
import calendar.planner.meetingschedule.activities.SelectionRefresher;
import calendar.planner.meetingschedule.model.CalendarEvent;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Lists recycle bin CalendarEvents, one row each with a 30-day countdown. The Material navigation
 * menu adapter that shared this class in the recovered build is the library's own and is not
 * kept here.
 */
public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every row has the same id, -1.
     */
    @Override
    public final long getItemId(int position) {
        return -1L;
    }

    // the activity
    public Object target;
    /**
     * CalendarEvent objects, read by position on every bind.
     */
    public ArrayList items;
    // the selection refresher
    public final Object owner;
    // show the check marks
    public boolean updating;

    public MenuAdapter(Context activity, ArrayList arrayList, SelectionRefresher itemSelectionListener) {
        AppUtilsKt.checkParameterIsNotNull(activity, "activity");
        AppUtilsKt.checkParameterIsNotNull(arrayList, "arrayList");
        this.target = activity;
        this.items = arrayList;
        // Rows start without check icons until selection mode is switched on.
        this.updating = false;
        this.owner = itemSelectionListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Fills a recycle bin row.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            RecycleBinHolder holder = (RecycleBinHolder) viewHolder;
            // updating means selection mode is on, so every row shows its check
            // icon.
            boolean showCheck = this.updating;
            final RadioDialogBinding binding = holder.binding;
            // Visibility is set in both branches because a recycled holder keeps the state of the
            // row it showed before.
            if (showCheck) {

                ImageView n = (ImageView) binding.imgCheck;
                n.setVisibility(View.VISIBLE);
            } else {

                ImageView n2 = (ImageView) binding.imgCheck;
                n2.setVisibility(View.GONE);
            }
            ((TextView) binding.txtName).setText(((CalendarEvent) this.items.get(position)).getTitle());
            // getStartTS is in seconds, hence the factor of 1000; the result is the milliseconds
            // elapsed since the event's start.
            long daysAgo = System.currentTimeMillis() - ((CalendarEvent) items.get(position)).getStartTS() * 1000;
            // Integer division drops partial days: 12.7 days elapsed counts as 12, which leaves 18
            // days.
            daysAgo /= (24 * 60 * 60 * 1000);
            // Exactly 30 elapsed days gives 0 and shows "0 days until deletion"; 31 gives -1 and
            // shows "Expired".
            int daysLeft = 30 - (int) daysAgo;
            ((TextView) binding.txtUntilTime).setText(daysLeft < 0 ? "Expired" : daysLeft + " days until deletion");
            // A color of 0 counts as no color and is replaced by a fixed tint.
            if (((CalendarEvent) items.get(position)).getColor() != 0) {
                ((RelativeLayout) binding.cardColor).setBackgroundTintList(ColorStateList.valueOf(((CalendarEvent) items.get(position)).getColor()));
            } else {
                ((RelativeLayout) binding.cardColor).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#B1E9DF")));
            }

            // The end time is also in seconds and is converted to milliseconds for DateTime.
            long endMillis = ((CalendarEvent) items.get(position)).getEndTS() * 1000;

            // The end time is shown in the device zone: two-digit day, short month,
            // year and 12-hour time with AM/PM.
            DateTime date = new DateTime(endMillis, DateTimeZone.getDefault());
            DateTimeFormatter format = DateTimeFormat.forPattern("dd MMM yyyy, hh:mm a");
            ((TextView) binding.txtDate).setText(format.print(date));
            // The position is captured at bind time, so both listeners act on this index.
            RowActionListener clickListener = new RowActionListener(position, 2, MenuAdapter.this);
            View itemView = holder.itemView;
            itemView.setOnClickListener(clickListener);
            itemView.setOnLongClickListener(new SourceToggleListener(MenuAdapter.this, position));


            // The icon is chosen even while the check is hidden, so it is already right when
            // selection mode shows it.
            if (AppUtilsKt.areEqual(((CalendarEvent) MenuAdapter.this.items.get(position)).getSource(), "yes")) {

                ImageView n = (ImageView) binding.imgCheck;
                n.setImageResource(R.drawable.ic_seleted);
            } else {

                ImageView n2 = (ImageView) binding.imgCheck;
                n2.setImageResource(R.drawable.ic_unselect);
            }

    }

    /**
     * Inflates a recycle bin row and binds its views.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
            AppUtilsKt.checkParameterIsNotNull(recyclerView, "parent");
            View view2 = LayoutInflater.from((Context) this.target).inflate(R.layout.item_recyclebin, recyclerView, false);
            AppUtilsKt.checkExpressionValueIsNotNull(view2, "inflate(...)");
            RecycleBinHolder recycleBinHolder = new RecycleBinHolder(view2);
            // i is updated before each lookup, so the exception reports the first missing view, in
            // the order cardColor, event_item_holder, imgCheck, txtDate, txtName, txtUntilTime.
            int i = R.id.cardColor;

            RelativeLayout relativeLayout = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(view2, R.id.cardColor);

            if (relativeLayout != null) {
                i = R.id.event_item_holder;

                RelativeLayout relativeLayout2 = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(view2, R.id.event_item_holder);

                if (relativeLayout2 != null) {
                    i = R.id.imgCheck;

                    ImageView imageView = (ImageView) AppUtilsKt.findViewByIdRecursive(view2, R.id.imgCheck);

                    if (imageView != null) {
                        i = R.id.txtDate;

                        TextView textView = (TextView) AppUtilsKt.findViewByIdRecursive(view2, R.id.txtDate);

                        if (textView != null) {
                            i = R.id.txtName;

                            TextView textView2 = (TextView) AppUtilsKt.findViewByIdRecursive(view2, R.id.txtName);

                            if (textView2 != null) {
                                i = R.id.txtUntilTime;

                                TextView textView3 = (TextView) AppUtilsKt.findViewByIdRecursive(view2, R.id.txtUntilTime);

                                if (textView3 != null) {
                                    // The root of item_recyclebin must be a LinearLayout or this
                                    // cast throws.
                                    LinearLayout linearLayout = (LinearLayout) view2;
                                    recycleBinHolder.binding = new RadioDialogBinding(linearLayout, relativeLayout, relativeLayout2, imageView, textView, textView2, textView3);
                                    return recycleBinHolder;

                                }
                            }
                        }
                    }
                }
            }

            String message = "Missing required view with ID: ".concat(view2.getResources().getResourceName(i));
            throw new NullPointerException(message);
    }
}
