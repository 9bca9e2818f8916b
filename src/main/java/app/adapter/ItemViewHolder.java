package app.adapter;

import android.view.View;

import app.dispatch.ContactBinding;
import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {

    /**
     * The constructor leaves this null; it must be assigned before binding.
     */
    public ContactBinding binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
