/*
 * Holds a recycler row view with the ForecastItemBinding built from that view when the holder is
 * constructed.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import app.ui.bindings.ForecastItemBinding;
import y1.BaseViewHolder;

public final class BindingViewHolder extends BaseViewHolder {
    public final ForecastItemBinding binding;

    public BindingViewHolder(View view) {
        super(view);
        binding = ForecastItemBinding.bindCurrent(view);
    }
}
