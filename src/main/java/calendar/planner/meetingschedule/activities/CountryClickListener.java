package calendar.planner.meetingschedule.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.billing.BillingManager;
import calendar.planner.meetingschedule.R;
import concurrent.AppExecutor;
import helpers.CalendarHelper;

import java.util.ArrayList;

/**
 * Mode 0 goes back, 1 saves the selected country, 2 starts billing and 3 opens search. Mode 4
 * closes search and restores the full list; any other value clears the search text.
 */
public final class CountryClickListener implements View.OnClickListener {

    public final int mode;

    public final ActAllCountries activity;

    public CountryClickListener(ActAllCountries activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override 
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            case 1: {
                // The position and the "sCountry" flag are stored before the background job
                // starts, so they persist whatever the job does.
                CalendarHelper.putIntPref(activity.countryPosition, "CountryPoss");
                Object selectedCountry = activity.selectedCountry;
                CalendarHelper.putBooleanPref("sCountry", true);
                // The dialog is shown here and handed to TaskJob with the selected country; this
                // listener never dismisses it.
                ProgressDialog progressDialog = new ProgressDialog(activity, R.style.AlertDialog);
                progressDialog.setMessage(activity.getString(R.string.loading));
                progressDialog.show();
                AppExecutor.execute(new TaskJob(
                        activity,
                        selectedCountry,
                        progressDialog,
                        0));
                return;
            }
            case 2: {
                BillingManager.instance.startBilling(activity);
                return;
            }
            case 3: {
                ((RelativeLayout) activity.binding.layoutSearch).setVisibility(View.VISIBLE);
                ((EditText) activity.binding.etSearch).requestFocus();
                ((ImageView) activity.binding.ivSearch).setVisibility(View.GONE);
                return;
            }
            case 4: {
                ((RelativeLayout) activity.binding.layoutSearch).setVisibility(View.GONE);
                ((ImageView) activity.binding.ivSearch).setVisibility(View.VISIBLE);
                ((EditText) activity.binding.etSearch).setText("");
                activity.binding.noDataView.setVisibility(View.GONE);

                CountryAdapter countryAdapter = activity.adapter;
                ArrayList countries = activity.countryList;
                // Setting -1 clears any highlight left from the filtered list.
                countryAdapter.selectedPosition = -1;
                // A fresh list keeps later edits to items from touching countryList.
                countryAdapter.items = new ArrayList<>();

                countryAdapter.items.addAll(countries);
                countryAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                ((EditText) activity.binding.etSearch).setText("");
                activity.binding.clearView.setVisibility(View.GONE);
                return;
            }
        }
    }
}
