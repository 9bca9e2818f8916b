package app.adapter;

import android.view.View;

import events.EventLoader;
import recycler.BaseViewHolder;

public final class EventViewHolder extends BaseViewHolder {

    /**
     * The constructor leaves this null; it must be assigned before binding.
     */
    public EventLoader binding;

    public EventViewHolder(View itemView) {
        super(itemView);
    }
}
