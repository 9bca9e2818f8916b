/*
 * Holds a RecyclerView row; the constructor doesn't set shiftItem, so it stays null until
 * assigned.
 */
package app.adapter;

import android.view.View;

import app.ui.bindings.IconLabelBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ShiftViewHolder extends RecyclerView.ViewHolder {
    public IconLabelBinding shiftItem;

    public ShiftViewHolder(View view) {
        super(view);
    }
}
