package app.adapter;

import android.view.View;

import app.dispatch.AdsConsentHolder;
import recycler.BaseViewHolder;

public final class SectionViewHolder extends BaseViewHolder {

    /**
     * Assigned by SelectableTextAdapter right after construction for viewType 0.
     */
    public AdsConsentHolder binding;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
