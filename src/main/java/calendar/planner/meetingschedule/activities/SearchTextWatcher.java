/*
 * One TextWatcher serves five search screens, with the mode choosing both the behaviour and the
 * class the target activity is cast to. Mode 0 filters countries in ActAllCountries, 1 toggles the
 * clear button in ActNewEvent, 2 geocodes a place name for ActivityLocation, 3 drives
 * ActivitySearchView, and any other value filters time zones in ActivityTimeZone. Mode 2 works
 * only in afterTextChanged, while the rest work in onTextChanged on every keystroke. Filtering
 * modes rebuild their list from the full source each time, so a result never depends on an earlier
 * filter.
 */
package calendar.planner.meetingschedule.activities;

import android.location.Address;
import android.location.Geocoder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import calendar.planner.meetingschedule.R;

import app.adapter.ChoiceAdapter;
import app.billing.AppUtils;
import app.utils.AppUtilsKt;
import concurrent.AppExecutor;
import kotlin.collections.CollectionsKt;
import calendar.planner.meetingschedule.model.RadioItem;
import calendar.planner.meetingschedule.model.TimeZoneItem;
import kotlin.Unit;
import kotlin.text.StringsKt;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * A target whose class differs from what the mode expects fails with ClassCastException at the
     * first text change.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ BaseActivity target;

    public /* synthetic */ SearchTextWatcher(BaseActivity supportActivity, int i) {
        this.mode = i;
        this.target = supportActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 2:
                // Empty or null text starts no lookup, so clearing the field leaves the last
                // marker on the map.
                if (editable != null) {
                    String str = editable.toString();
                    if (!(str == null || str.length() <= 0)) {
                        BaseActivity supportActivity = this.target;
                        final ActivityLocation activityLocation = (ActivityLocation) supportActivity;
                        // Only the first match is asked for, so an ambiguous name lands on
                        // whichever place the Geocoder ranks first.
                        Geocoder geocoder = new Geocoder(activityLocation);
                        // The lookup may go to the network, so it runs off the main thread and
                        // the map is changed back on it.
                        AppExecutor.execute(() -> {
                            Address address;
                            try {
                                // Every keystroke that leaves text starts its own lookup, and the
                                // lookups may finish in any order; this is why the result is
                                // checked against the current text on the UI thread.
                                List<Address> fromLocationName = geocoder.getFromLocationName(str, 1);
                                if (!(fromLocationName == null || (address = (Address) CollectionsKt.firstOrNull(fromLocationName)) == null)) {
                                    ActivityLocation activityLocation2 = (ActivityLocation) supportActivity;
                                    double latitude = address.getLatitude();
                                    double longitude = address.getLongitude();
                                    LatLng latLng2 = new LatLng(latitude, longitude);
                                    activityLocation2.runOnUiThread(() -> {
                                        // A match for text that has changed since is dropped.
                                        if (!str.equals(activityLocation2.getBinding().locationText.getText().toString())) {
                                            return;
                                        }
                                        GoogleMap googleMap = activityLocation2.googleMap;
                                        // The map may not be ready yet, in which case the result is
                                        // dropped. The match replaces the marker of the one before.
                                        if (googleMap != null) {
                                            googleMap.clear();
                                            googleMap.addMarker(new MarkerOptions().position(latLng2).title(str));
                                        }
                                        GoogleMap googleMap2 = activityLocation2.googleMap;
                                        if (googleMap2 != null) {
                                            // The camera zooms to level 15 centred on the match;
                                            // without a map this step is skipped as well.
                                            googleMap2.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng2, 15.0f));
                                        }
                                    });
                                }
                            } catch (IOException e) {
                                // A failed lookup, such as a network or service error, is only
                                // printed, and the map stays unchanged.
                                e.printStackTrace();
                            }
                            return Unit.INSTANCE;
                        });
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                // Mode 3 only checks its argument in this callback; its work happens in
                // onTextChanged.
                AppUtilsKt.checkParameterNotNull(editable, "s");
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 3:
                AppUtilsKt.checkParameterNotNull(charSequence, "s");
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
        BaseActivity supportActivity = this.target;
        switch (i4) {
            case 0:
                // Clearing the field hides the clear icon and shows a hint toast, but leaves the
                // adapter's current list as it is.
                if (charSequence.toString().equals("")) {
                    ActAllCountries actAllCountries = (ActAllCountries) supportActivity;
                    actAllCountries.binding.clearIcon.setVisibility(View.GONE);
                    AppUtils.showToast(actAllCountries, actAllCountries.getString(R.string.please_enter_valid_name));
                    return;
                }
                ActAllCountries actAllCountries2 = (ActAllCountries) supportActivity;
                actAllCountries2.binding.clearIcon.setVisibility(View.VISIBLE);
                // countries is the complete source list and is never changed here, which lets each
                // keystroke filter from scratch.
                ArrayList<RadioItem> arrayList = actAllCountries2.countries;
                // Matching ignores case and surrounding spaces on both sides: typing " Ind"
                // becomes "ind", which keeps titles such as India and Indonesia.
                String obj2 = charSequence.toString().toLowerCase().trim();
                ArrayList arrayList2 = new ArrayList();
                Iterator<RadioItem> it = arrayList.iterator();
                while (it.hasNext()) {
                    RadioItem radioItem = it.next();
                    String str = radioItem.getTitle();
                    if (str.toLowerCase().trim().contains(obj2)) {
                        arrayList2.add(radioItem);
                    }
                }
                // Both branches end the same way: the adapter gets a new list holding the matches,
                // empty when nothing matched, and redraws.
                if (arrayList2.size() > 0) {
                    CountryAdapter countryAdapter = actAllCountries2.adapter;
                    countryAdapter.getClass();
                    ArrayList<RadioItem> arrayList3 = new ArrayList<>();
                    // A fresh list is assigned before copying, so the adapter never shares a list
                    // with this method.
                    countryAdapter.items = arrayList3;
                    arrayList3.addAll(arrayList2);
                    countryAdapter.notifyDataSetChanged();
                    return;
                }
                arrayList2.clear();
                CountryAdapter countryAdapter2 = actAllCountries2.adapter;
                countryAdapter2.getClass();
                ArrayList<RadioItem> arrayList4 = new ArrayList<>();
                countryAdapter2.items = arrayList4;
                arrayList4.addAll(arrayList2);
                countryAdapter2.notifyDataSetChanged();
                return;
            case 1:
                // The clear button is visible exactly while the field holds text.
                if (charSequence.toString().isEmpty()) {
                    ((ActNewEvent) supportActivity).binding.clearButton.setVisibility(View.GONE);
                    return;
                } else {
                    ((ActNewEvent) supportActivity).binding.clearButton.setVisibility(View.VISIBLE);
                    return;
                }
            case 2:
                // Mode 2 does its work after the change, in afterTextChanged, so nothing happens
                // here.
                return;
            case 3:
                AppUtilsKt.checkParameterNotNull(charSequence, "s");
                // Emptying the field clears old results and swaps the list for the empty view; any
                // other text runs a new search on the whole current text.
                if (charSequence.toString().length() == 0) {
                    ActivitySearchView activitySearchView = (ActivitySearchView) supportActivity;
                    int i5 = ActivitySearchView.initMarker;
                    activitySearchView.clearResults();
                    activitySearchView.getBinding().resultList.setVisibility(View.GONE);
                    activitySearchView.getBinding().emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                ActivitySearchView activitySearchView2 = (ActivitySearchView) supportActivity;
                activitySearchView2.getBinding().resultList.setVisibility(View.VISIBLE);
                activitySearchView2.getBinding().emptyView.setVisibility(View.GONE);
                activitySearchView2.search(charSequence.toString());
                return;
            // This default branch serves ActivityTimeZone and covers every mode other than 0 to 3.
            default:
                // Null or empty text restores the full time zone list; if there is no adapter yet,
                // the change is skipped.
                if (charSequence == null || charSequence.length() == 0) {
                    ActivityTimeZone activityTimeZone = (ActivityTimeZone) supportActivity;
                    ChoiceAdapter choiceAdapter = activityTimeZone.adapter;
                    if (choiceAdapter != null) {
                        choiceAdapter.setItems(activityTimeZone.timeZones);
                        return;
                    }
                    return;
                }
                ActivityTimeZone activityTimeZone2 = (ActivityTimeZone) supportActivity;
                Iterable<TimeZoneItem> iterable = activityTimeZone2.timeZones;
                ArrayList arrayList5 = new ArrayList();
                Iterator<TimeZoneItem> it2 = iterable.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Object next = it2.next();
                    TimeZoneItem data = (TimeZoneItem) next;
                    String zoneName = data.getZoneName();
                    AppUtilsKt.checkValueNotNull(zoneName, "getZoneName(...)");
                    String charSequence2 = charSequence.toString();
                    // The check ignores case, so typing lon keeps a zone whose name includes
                    // London.
                    if (StringsKt.contains(zoneName, charSequence2, true)) {
                        arrayList5.add(next);
                    }
                }
                // Filtering still runs without an adapter, but its result is then discarded.
                ChoiceAdapter choiceAdapter2 = activityTimeZone2.adapter;
                if (choiceAdapter2 != null) {
                    choiceAdapter2.setItems(arrayList5);
                    return;
                }
                return;
        }
    }
}
