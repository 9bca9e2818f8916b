/*
 * Holds a country row view. Its binding field starts null and is filled in by the adapter after
 * construction.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import app.ui.bindings.CountryItemBinding;
import y1.BaseViewHolder;

public final class CountryViewHolder extends BaseViewHolder {
    public CountryItemBinding binding;

    public CountryViewHolder(View itemView) {
        super(itemView);
    }
}
