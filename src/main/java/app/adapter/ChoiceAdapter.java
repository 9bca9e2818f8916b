/*
 * Shows a single-column list in one of two layouts, chosen by the mode passed at construction.
 * Mode 0 shows text rows, each with a selected or unselected icon; any other mode shows time zone
 * rows with a title and a zone name. onCreateViewHolder inflates the layout for the mode and finds
 * its views. onBindViewHolder fills them from items by position and attaches a RowActionListener
 * that receives the position, a mode-specific code and this adapter. selectedPosition is state
 * that the bind step reads to mark at most one row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.IconLabelBinding;
import app.ui.bindings.TwoLabelBinding;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.RowActionListener;
import calendar.planner.meetingschedule.model.TimeZoneItem;

import java.util.ArrayList;

import listeners.OnItemSelectListener;

public final class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final OnItemSelectListener listener;

    /**
     * Holds Strings in mode 0 and TimeZoneItem objects otherwise; the casts in onBindViewHolder
     * depend on this.
     */
    public ArrayList items;
    /**
     * -1 matches no position, so no row shows the selected icon until this is set.
     */
    public int selectedPosition;

    public ChoiceAdapter(Context activity, ArrayList items, OnItemSelectListener listener, int i) {
        this.mode = i;
        AppUtilsKt.checkParameterIsNotNull(activity, "activity");
        AppUtilsKt.checkParameterIsNotNull(items, "arrayList");
        this.context = activity;
        // The caller's list is kept as given here, whereas setItems copies into a new list.
        this.items = items;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    // 0: quick send messages, 1: time zones
    public final int mode;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0: {
                final QuickSendHolder holder = (QuickSendHolder) viewHolder;
                final IconLabelBinding binding = holder.binding;
                ((TextView) binding.label).setText((CharSequence) this.items.get(position));
                holder.itemView.setOnClickListener(new RowActionListener(position, 3, this));
                // Both icon branches set the image because a recycled holder keeps the icon of the
                // row it showed before.
                if (this.selectedPosition == position) {
                    final ImageView icon = (ImageView) binding.icon;
                    icon.setImageResource(R.drawable.ic_seleted);
                } else {
                    final ImageView icon2 = (ImageView) binding.icon;
                    icon2.setImageResource(R.drawable.ic_unselect);
                }
                return;
            }
            default: {
                // Every mode other than 0 lands here, so onCreateViewHolder must have built a
                // TimeZoneHolder for it.
                final TimeZoneHolder holder2 = (TimeZoneHolder) viewHolder;
                final TwoLabelBinding binding2 = holder2.binding;
                ((TextView) binding2.secondLabel).setText(((TimeZoneItem) this.items.get(position)).getZoneName());
                final TextView textView = (TextView) binding2.firstLabel;
                final String title = ((TimeZoneItem) this.items.get(position)).getTitle();
                textView.setText((CharSequence) title);
                holder2.itemView.setOnClickListener(new RowActionListener(position, 4, this));
                return;
            }
        } // switch
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        switch (this.mode) {
            case 0: {
                AppUtilsKt.checkParameterIsNotNull(recyclerView, "parent");
                View view = LayoutInflater.from(this.context).inflate(R.layout.item_quick_send, recyclerView, false);
                AppUtilsKt.checkExpressionValueIsNotNull(view, "inflate(...)");
                QuickSendHolder quickSendHolder = new QuickSendHolder(view);
                ImageView imageView;
                TextView textView;
                // i tracks the id being looked up, so the exception below names the first required
                // view the layout lacks.
                int i = R.id.btnSelect;

                imageView = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.btnSelect);

                if (imageView != null) {
                    i = R.id.txtMsg;

                    textView = (TextView) AppUtilsKt.findViewByIdRecursive(view, R.id.txtMsg);

                    if (textView != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        quickSendHolder.binding = new IconLabelBinding(imageView, textView);
                        return quickSendHolder;
                    }
                }
                // Reached when either lookup returns null; if btnSelect is found but txtMsg is
                // not, the message names txtMsg.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }
            default: {
                AppUtilsKt.checkParameterIsNotNull(recyclerView, "parent");
                final View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_timezone, recyclerView, false);
                AppUtilsKt.checkExpressionValueIsNotNull(inflate, "inflate(...)");
                final TimeZoneHolder timeZoneHolder = new TimeZoneHolder(inflate);
                // Lookups run in the order txtId, then txtOff, and i follows them for the error
                // message.
                int i = R.id.txtId;

                TextView tv_id = (TextView) AppUtilsKt.findViewByIdRecursive(inflate, R.id.txtId);

                if (tv_id != null) {
                    i = R.id.txtOff;

                    TextView tv_off = (TextView) AppUtilsKt.findViewByIdRecursive(inflate, R.id.txtOff);

                    if (tv_off != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) inflate;
                        timeZoneHolder.binding = new TwoLabelBinding(relativeLayout, tv_id, tv_off, 3);
                        return timeZoneHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            }
        } // switch
    }

    public final void setItems(ArrayList arrayList) {
        AppUtilsKt.checkParameterIsNotNull(arrayList, "arrayList");
        // Copying into a fresh list means later changes to the caller's list don't reach the
        // adapter; the elements themselves are shared.
        ArrayList arrayList2 = new ArrayList();
        this.items = arrayList2;
        arrayList2.addAll(arrayList);
        // Every row is redrawn because no per-item change is known.
        notifyDataSetChanged();
    }
}
