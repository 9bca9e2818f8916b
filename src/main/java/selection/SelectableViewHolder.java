package selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public final SelectableAdapter adapter;

    public SelectableViewHolder(SelectableAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    /**
     * Binds the row through callback(view, position). A click opens item, or toggles it while
     * rows are selected; a long click toggles it.
     */
    public final void bindView(Object item, Function2 callback) {
        callback.invoke(itemView, getLayoutPosition());
        itemView.setOnClickListener(v -> {
            if (adapter.actionMode != null) {
                adapter.toggleItemSelection(getAdapterPosition());
            } else {
                adapter.itemClick.invoke(item);
            }
        });
        itemView.setOnLongClickListener(v -> {
            adapter.toggleItemSelection(getAdapterPosition());
            return true;
        });
    }
}
