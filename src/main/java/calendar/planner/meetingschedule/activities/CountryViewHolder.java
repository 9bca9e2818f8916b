/*
 * Holds one country row for a RecyclerView; its binding is assigned after construction, not by the
 * constructor.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import app.ui.bindings.CountryItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public CountryItemBinding binding;

    public CountryViewHolder(View view) {
        super(view);
    }
}
