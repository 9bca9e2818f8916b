/*
 * A RecyclerView holder whose RescheduleItemBinding is null until the code creating the holder
 * assigns it.
 */
package app.adapter;

import android.view.View;

import app.ui.bindings.RescheduleItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class EventViewHolder extends RecyclerView.ViewHolder {

    public RescheduleItemBinding binding;

    public EventViewHolder(View itemView) {
        super(itemView);
    }
}
