/*
 * Reacts to a tap on one row of a list adapter, remembering the adapter and row index it was
 * created with. With actionId 0 the adapter is a CountryAdapter: the tapped country's value,
 * position and id are stored in ActAllCountries, and its title is saved to the CURRENTHOLIDAY
 * preference. Any other actionId treats the adapter as an OptionListAdapter and applies the tapped
 * color to ActNewEvent's color field, preview and color card. Both branches set selectedPosition
 * and then redraw every row.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import calendar.planner.meetingschedule.model.RadioItem;
import app.dispatch.AdsConsentHolder;
import helpers.CalendarHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class IndexClickListener implements View.OnClickListener {
    public final int actionId;
    public final RecyclerView.Adapter host;
    public final int index;

    /**
     * The adapter must match actionId, because onClick casts it to CountryAdapter for 0 and to
     * OptionListAdapter otherwise; a mismatch throws ClassCastException.
     */
    public IndexClickListener(RecyclerView.Adapter adapterBase, int index, int actionId) {
        this.actionId = actionId;
        this.host = adapterBase;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        int index = this.index;
        RecyclerView.Adapter adapterBase = this.host;
        switch (actionId) {
            case 0: {
                CountryAdapter countryAdapter = (CountryAdapter) adapterBase;
                countryAdapter.selectedPosition = index;
                ResolutionFailureListener resolutionFailureListener = countryAdapter.listener;
                Object value = ((RadioItem) countryAdapter.items.get(index)).getValue();
                ActAllCountries actAllCountries = (ActAllCountries) resolutionFailureListener.activity;
                // The title comes from the activity's countries list, while value and id come from
                // the adapter's items, so both lists must hold the same country at index.
                CalendarHelper.putStringPref("CURRENTHOLIDAY", ((RadioItem) actAllCountries.countries.get(index)).getTitle());
                actAllCountries.selectedCountry = value;
                actAllCountries.countryPosition = index;
                actAllCountries.countryId = ((RadioItem) countryAdapter.items.get(index)).getId();
                countryAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                OptionListAdapter optionListAdapter = (OptionListAdapter) adapterBase;
                optionListAdapter.selectedPosition = index;
                // holder is read as an ArrayList of Integer colors indexed like the rows, so it
                // needs at least index + 1 entries.
                AdsConsentHolder consentHolder = (AdsConsentHolder) optionListAdapter.listener;
                ((ActNewEvent) consentHolder.activity).color = (Integer) ((ArrayList) consentHolder.holder).get(index);
                ((ActNewEvent) consentHolder.activity).colorPreview.setColor((Integer) ((ArrayList) consentHolder.holder).get(index));
                ((ActNewEvent) consentHolder.activity).binding.colorCard.setCardBackgroundColor(((Integer) ((ArrayList) consentHolder.holder).get(index)).intValue());
                optionListAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
