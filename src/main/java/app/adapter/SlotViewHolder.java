/*
 * Holds a RecyclerView row; the constructor doesn't set slotItem, so it stays null until assigned.
 */
package app.adapter;

import android.view.View;

import app.dispatch.AdsConsentHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class SlotViewHolder extends RecyclerView.ViewHolder {
    public AdsConsentHolder slotItem;

    public SlotViewHolder(View view) {
        super(view);
    }
}
