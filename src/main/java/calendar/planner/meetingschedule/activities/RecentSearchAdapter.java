/*
 * Shows each string in the given list as one recent-search row. Rows are inflated from
 * item_recentsearch and wrapped in RecentSearchViewHolder. Binding sets the label text and gives
 * the icon and the whole row separate SearchItemClickListener instances, with modes 0 and 1, that
 * pass the row position to the shared listener.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.IconLabelBinding;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;

import java.util.ArrayList;

public final class RecentSearchAdapter extends RecyclerView.Adapter {
  /**
   * This is the backing list, stored as given rather than copied. Items are cast to CharSequence
   * when bound, so outside changes need a notify call before they show.
   */
  public final ArrayList arraList;
  public final Context context;
  public final SearchViewHolder searchViewHolder;
    public RecentSearchAdapter(ArrayList arrayList, Context context, SearchViewHolder listener) { AppUtilsKt.checkParameterNotNull(arrayList, "arraList");
        AppUtilsKt.checkParameterNotNull(context, "context");
        this.arraList = arrayList;
        this.context = context;
        this.searchViewHolder = listener; }

    @Override public final int getItemCount() {
        return this.arraList.size();
    }
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    RecentSearchViewHolder recentSearchViewHolder = (RecentSearchViewHolder) holder;
    IconLabelBinding iconLabelBinding = recentSearchViewHolder.binding;
    iconLabelBinding.label.setText((CharSequence) this.arraList.get(i));
    // The position is captured at bind time, so if rows move without rebinding, the listener
    // reports the old index.
    iconLabelBinding.icon.setOnClickListener(new SearchItemClickListener(this.searchViewHolder, i, 0));
    recentSearchViewHolder.itemView.setOnClickListener(new SearchItemClickListener(this.searchViewHolder, i, 1)); }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AppUtilsKt.checkParameterNotNull(parent, "parent");
    // Passing attachToRoot false leaves attaching the row to the RecyclerView.
    View view = LayoutInflater.from(this.context).inflate(R.layout.item_recentsearch, parent, false);
    AppUtilsKt.checkNotNull(view);
    return new RecentSearchViewHolder(view); } }
