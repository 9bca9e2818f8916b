/*
 * Holds one hourly forecast row for WeatherAdapter. The row is bound once through
 * ForecastItemBinding, so each rebind reuses the same view fields.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.ForecastItemBinding;

public final class HourViewHolder extends RecyclerView.ViewHolder {

    public final ForecastItemBinding binding;

    public HourViewHolder(View itemView) {
        super(itemView);

        ForecastItemBinding bind = ForecastItemBinding.bindForecast(itemView);
        this.binding = bind;
    }
}
