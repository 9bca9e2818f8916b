/*
 * Holds one TimeZoneAdapter row; TimeZoneAdapter fills its EventLoader binding after inflating.
 */
package app.adapter;

import android.view.View;

import app.views.EventLoader;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectTimeZoneHolder extends RecyclerView.ViewHolder {
    public EventLoader binding;

    public SelectTimeZoneHolder(View view) {
        super(view);
    }
}
