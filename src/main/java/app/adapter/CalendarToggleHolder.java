/*
 * Holds one RecyclerView row; CalendarToggleListener reads its ContactBinding checkbox and flips
 * it.
 */
package app.adapter;

import android.view.View;

import app.dispatch.ContactBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CalendarToggleHolder extends RecyclerView.ViewHolder {
    public ContactBinding binding;

    public CalendarToggleHolder(View view) {
        super(view);
    }
}
