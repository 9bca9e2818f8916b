package app.adapter;

import android.view.View;

import app.ui.bindings.IconLabelBinding;

import recycler.BaseViewHolder;

/**
 * View holder whose shiftItem binding is assigned after construction.
 */
public final class ShiftViewHolder extends BaseViewHolder {
    public IconLabelBinding shiftItem;

    public ShiftViewHolder(View view) {
        super(view);
    }
}
