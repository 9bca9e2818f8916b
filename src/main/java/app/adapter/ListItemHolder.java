/*
 * Wraps one RecyclerView row view; its AdsConsentHolder binding stays null until assigned.
 */
package app.adapter;

import android.view.View;

import app.dispatch.AdsConsentHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemHolder extends RecyclerView.ViewHolder {
    public AdsConsentHolder binding;

    public ListItemHolder(View view) {
        super(view);
    }
}
