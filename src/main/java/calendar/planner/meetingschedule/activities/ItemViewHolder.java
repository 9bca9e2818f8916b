/*
 * A RecyclerView holder that binds a ForecastItemBinding to its item view once, when created, so
 * binding lookups are not repeated on each bind.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.ForecastItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final ForecastItemBinding binding;

    public ItemViewHolder(View view) {
        super(view);
        binding = ForecastItemBinding.bindCurrent(view);
    }
}
