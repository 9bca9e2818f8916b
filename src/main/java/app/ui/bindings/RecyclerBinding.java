/*
 * Holds a RelativeLayout row, a TextView label and a RecyclerView handed in by the caller; the
 * constructor only assigns them and looks nothing up.
 */
package app.ui.bindings;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final RelativeLayout recyclerRow;
    public final TextView recyclerLabel;
    public final RecyclerView recyclerList;

    public RecyclerBinding(RelativeLayout recyclerRow, TextView recyclerLabel, RecyclerView recyclerList, int requestedLayoutId) {
        this.recyclerRow = recyclerRow;
        this.recyclerLabel = recyclerLabel;
        this.recyclerList = recyclerList;
    }
}
