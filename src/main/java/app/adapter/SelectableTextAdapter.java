/*
 * A RecyclerView adapter over a list of strings, shown as a picker-style column of centered text.
 * The viewType field, fixed at construction, chooses the holder class and whether the list is
 * finite or endless. Modes 0 to 3 show each item once. Any other mode reports Integer.MAX_VALUE
 * rows and wraps positions around the items. The row at selectedPosition is drawn dark and bold
 * and every other row light and normal. setSelectedPosition scrolls to a new position and rebinds
 * the old and new rows.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calendar.planner.meetingschedule.R;

import java.util.ArrayList;

import app.dispatch.AdsConsentHolder;
import app.utils.AppUtilsKt;

public final class SelectableTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 1, so the second row is highlighted before any call to setSelectedPosition. It is
     * never checked against the item count.
     */
    public int selectedPosition;
    /**
     * The constructor's list is stored by reference, not copied, so setItems changes the caller's
     * list too.
     */
    public final ArrayList items;
    /**
     * An adapter-wide mode, not RecyclerView's per-item view type. getItemViewType is not
     * overridden, so the viewType argument passed to onCreateViewHolder is always the default 0.
     */
    public final int viewType;

    public SelectableTextAdapter(ArrayList<String> arrayList, int i) {
        this.viewType = i;
        AppUtilsKt.checkParameterNotNull(arrayList, "items");
        this.items = arrayList;
        this.selectedPosition = 1;
    }

    public final int getItemCount() {
        int size;
        // Modes 0 to 3 report the real size. Any other mode reports Integer.MAX_VALUE so the list
        // can scroll almost without end.
        switch (this.viewType) {
            case 0:
                size = this.items.size();
                break;
            case 1:
                size = this.items.size();
                break;
            case 2:
                size = this.items.size();
                break;
            case 3:
                size = this.items.size();
                break;
            default:
                // endless list
                size = Integer.MAX_VALUE;
                break;
        }
        return size;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        String str;
        int i = viewType;
        ArrayList list = this.items;
        switch (i) {
            case 0: {
                // Modes 0 and 1 cast to SectionViewHolder, matching what onCreateViewHolder
                // creates for them. A holder of another class would fail the cast.
                AdsConsentHolder binding = ((SectionViewHolder) baseViewHolder).binding;
                ((TextView) binding.textView).setText((String) list.get(position));
                // Typeface style 1 is bold and 0 is normal. Centering is set in both branches
                // because holders are recycled between selected and unselected rows.
                if (selectedPosition == position) {
                    ((TextView) binding.textView).setTextColor(Color.parseColor("#333333"));
                    ((TextView) binding.textView).setTypeface((Typeface) null, 1);
                    ((TextView) binding.textView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    ((TextView) binding.textView).setTextColor(Color.parseColor("#CCCCCC"));
                    ((TextView) binding.textView).setTypeface((Typeface) null,0);
                    ((TextView) binding.textView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                break;
            }
            case 1: {
                AdsConsentHolder binding = ((SectionViewHolder) baseViewHolder).binding;
                ((TextView) binding.textView).setText((String) list.get(position));
                if (selectedPosition == position) {
                    ((TextView) binding.textView).setTextColor(Color.parseColor("#333333"));
                    ((TextView) binding.textView).setTypeface((Typeface) null, 1);
                    ((TextView) binding.textView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    ((TextView) binding.textView).setTextColor(Color.parseColor("#CCCCCC"));
                    ((TextView) binding.textView).setTypeface((Typeface) null,0);
                    ((TextView) binding.textView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                break;
            }
            case 2: {
                // Mode 2 expects a ListRowHolder, the class onCreateViewHolder builds for that
                // mode.
                AdsConsentHolder binding = ((ListRowHolder) baseViewHolder).binding;
                ((TextView) binding.textView).setText((String) list.get(position));
                if (selectedPosition == position) {
                    ((TextView) binding.textView).setTextColor(Color.parseColor("#333333"));
                    ((TextView) binding.textView).setTypeface((Typeface) null, 1);
                    ((TextView) binding.textView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    ((TextView) binding.textView).setTextColor(Color.parseColor("#CCCCCC"));
                    ((TextView) binding.textView).setTypeface((Typeface) null,0);
                    ((TextView) binding.textView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                break;
            }
            case 3: {
                // Mode 3 expects a ListItemHolder, the class onCreateViewHolder builds for that
                // mode.
                AdsConsentHolder binding = ((ListItemHolder) baseViewHolder).binding;
                ((TextView) binding.textView).setText((String) list.get(position));
                if (selectedPosition == position) {
                    ((TextView) binding.textView).setTextColor(Color.parseColor("#333333"));
                    ((TextView) binding.textView).setTypeface((Typeface) null, 1);
                    ((TextView) binding.textView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    ((TextView) binding.textView).setTextColor(Color.parseColor("#CCCCCC"));
                    ((TextView) binding.textView).setTypeface((Typeface) null,0);
                    ((TextView) binding.textView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                break;
            }
            default: {
                ListCellHolder listCellViewHolder = (ListCellHolder) baseViewHolder;
                // positions wrap around the items
                Object obj = list.get(position % list.size());
                AppUtilsKt.checkValueNotNull(obj, "get(...)");
                str = (String) obj;
                AdsConsentHolder binding = listCellViewHolder.binding;
                ((TextView) binding.textView).setText((String) str);
                // The raw position is compared, not the wrapped index. Only the single adapter
                // position equal to selectedPosition is highlighted, not every repeat of the same
                // item.
                if (selectedPosition == position) {
                    ((TextView) binding.textView).setTextColor(Color.parseColor("#333333"));
                    ((TextView) binding.textView).setTypeface((Typeface) null, 1);
                    ((TextView) binding.textView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    ((TextView) binding.textView).setTextColor(Color.parseColor("#CCCCCC"));
                    ((TextView) binding.textView).setTypeface((Typeface) null,0);
                    ((TextView) binding.textView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                break;
            }
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch reads the adapter's mode field, not the viewType argument. Every mode
        // inflates item_text with its root treated as a TextView; only the holder class differs.
        switch (this.viewType) {
            case 0: {
                AppUtilsKt.checkParameterNotNull(parent, "parent");
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                AppUtilsKt.checkNotNull(itemView);
                SectionViewHolder listRowAdapter = new SectionViewHolder(itemView);
                TextView textView = (TextView) itemView;
                // The inflated TextView is passed to the binding twice, and the binding's textView
                // is what onBindViewHolder later sets.
                listRowAdapter.binding = new AdsConsentHolder(20, textView, textView);
                return listRowAdapter;
            }
            case 1: {
                AppUtilsKt.checkParameterNotNull(parent, "parent");
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                AppUtilsKt.checkNotNull(itemView);
                SectionViewHolder listRowAdapter2 = new SectionViewHolder(itemView);
                TextView textView = (TextView) itemView;
                listRowAdapter2.binding = new AdsConsentHolder(20, textView, textView);
                return listRowAdapter2;
            }
            case 2: {
                AppUtilsKt.checkParameterNotNull(parent, "parent");
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                AppUtilsKt.checkNotNull(itemView);
                ListRowHolder listRowAdapter3 = new ListRowHolder(itemView);
                TextView textView = (TextView) itemView;
                listRowAdapter3.binding = new AdsConsentHolder(20, textView, textView);
                return listRowAdapter3;
            }
            case 3: {
                AppUtilsKt.checkParameterNotNull(parent, "parent");
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                AppUtilsKt.checkNotNull(itemView);
                ListItemHolder listRowAdapter4 = new ListItemHolder(itemView);
                TextView textView = (TextView) itemView;
                listRowAdapter4.binding = new AdsConsentHolder(20, textView, textView);
                return listRowAdapter4;
            }
            default: {
                AppUtilsKt.checkParameterNotNull(parent, "parent");
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                AppUtilsKt.checkNotNull(itemView);
                ListCellHolder listCellViewHolder = new ListCellHolder(itemView);
                TextView textView = (TextView) itemView;
                listCellViewHolder.binding = new AdsConsentHolder(20, textView, textView);
                return listCellViewHolder;
            }
        }
    }

    /**
     * All modes run the same steps. The old position is kept before the new one is stored, so both
     * rows can be rebound: the old one loses its highlight and the new one gains it. If the two
     * are equal, that row is notified twice.
     */
    public final void setSelectedPosition(RecyclerView recyclerView, int i) {
        int previousPosition;
        switch (viewType) {
            case 0:
                previousPosition = selectedPosition;
                selectedPosition = i;
                // The scroll is only requested here; it runs as an animation after this method
                // returns.
                recyclerView.smoothScrollToPosition(i);
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                break;
            case 1:
                previousPosition = selectedPosition;
                selectedPosition = i;
                recyclerView.smoothScrollToPosition(i);
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                break;
            case 2:
                previousPosition = selectedPosition;
                selectedPosition = i;
                recyclerView.smoothScrollToPosition(i);
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                break;
            case 3:
                previousPosition = selectedPosition;
                selectedPosition = i;
                recyclerView.smoothScrollToPosition(i);
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                break;
            default:
                previousPosition = selectedPosition;
                selectedPosition = i;
                recyclerView.smoothScrollToPosition(i);
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                break;
        }
    }


    /**
     * The list is refilled in place, so the stored reference stays the same. selectedPosition is
     * left unchanged and may now point past the end.
     */
    public final void setItems(ArrayList<String> arrayList) {
        AppUtilsKt.checkParameterNotNull(arrayList, "itemListList");
        ArrayList arrayList2 = this.items;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        // A full refresh is used because every row may have changed.
        notifyDataSetChanged();
    }
}
