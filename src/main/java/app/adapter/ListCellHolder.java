package app.adapter;

import android.view.View;

import app.dispatch.AdsConsentHolder;
import y1.f1_2;

/**
 * Holder for one row. binding starts null and must be set after construction.
 */
public final class ListCellHolder extends f1_2 {
    public AdsConsentHolder binding;

    public ListCellHolder(View view) {
        super(view);
    }
}
