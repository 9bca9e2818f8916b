/*
 * A RecyclerView holder whose ContactBinding stays null until the creator of the holder assigns
 * it.
 */
package app.adapter;

import android.view.View;

import app.dispatch.ContactBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ContactBinding binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
