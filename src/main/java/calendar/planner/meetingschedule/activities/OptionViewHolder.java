/*
 * Holds a list row view together with its ForecastItemBinding, created once when the holder is
 * built.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import app.ui.bindings.ForecastItemBinding;
import recycler.BaseViewHolder;

public final class OptionViewHolder extends BaseViewHolder {
    public final ForecastItemBinding binding;

    public OptionViewHolder(View view) {
        super(view);
        this.binding = ForecastItemBinding.bindForecast(view);
    }
}
