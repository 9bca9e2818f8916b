package app.adapter;

import android.view.View;

import app.dispatch.AdsConsentHolder;

import recycler.BaseViewHolder;

/**
 * View holder whose slotItem is assigned after construction.
 */
public final class SlotViewHolder extends BaseViewHolder {
    public AdsConsentHolder slotItem;

    public SlotViewHolder(View view) {
        super(view);
    }
}
