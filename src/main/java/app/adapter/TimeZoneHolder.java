/*
 * Holds a ChoiceAdapter time zone row, used for every mode other than 0.
 */
package app.adapter;

import android.view.View;

import app.ui.bindings.TwoLabelBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class TimeZoneHolder extends RecyclerView.ViewHolder {
    public TwoLabelBinding binding;

    public TimeZoneHolder(View view) {
        super(view);
    }
}
