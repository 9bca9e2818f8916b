/*
 * Keeps final references to the weather tab's views, all taken from constructor arguments. The
 * class does no lookups or checks. Three arguments each fill two fields, so a change made through
 * either name reaches the same view.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of the after-call weather tab (fragment_one), passed in layout id order by WeatherFragment.
 * Callers read some views under two names: weatherCard/containerLayout, loadingView/layoutOne and
 * locationText/rowOne.
 */
public final class WeatherBinding {
    public final FrameLayout rootLayout;
    // btnAll opens the home screen, btnCreate a new event, btnScale the weather details.
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final CardView weatherCard;
    public final CardView containerLayout;
    public final ImageView imageThree;
    public final ImageView weatherIcon;
    public final LinearLayout loadingView;
    public final LinearLayout layoutOne;
    public final LinearLayout weatherLayout;
    public final RelativeLayout weatherRow;
    public final TextView locationText;
    public final TextView rowOne;
    public final TextView rainChanceText;
    public final TextView conditionText;
    public final TextView feelsLikeText;
    // The time-of-day greeting.
    public final TextView seekBar;
    public final TextView sunText;
    public final TextView tempText;
    public final TextView windText;
    /**
     * Typed as plain View, so only View methods such as setVisibility apply without a cast.
     */
    public final View divider;

    /**
     * Parameters map to fields by position, not by name. For example, txtHowsDay goes to seekBar
     * and btnSunRiseSet-style names go to differently named fields, so renaming a field never
     * changes which view it holds.
     */
    public WeatherBinding(FrameLayout root, ImageView btnAll, ImageView btnCreate, CardView btnLocation, ImageView btnScale, ImageView imgCurrentLoca, LinearLayout llLoader, LinearLayout llWhether, RelativeLayout rlWhether, TextView txtAdd, TextView txtChance, TextView txtEnviroment, TextView txtFeel, TextView txtHowsDay, TextView txtSunRiseSet, TextView txtTemp, TextView txtWind, View view) {
        this.rootLayout = root;
        this.imageOne = btnAll;
        this.imageTwo = btnCreate;
        this.weatherCard = btnLocation;
        this.containerLayout = btnLocation;
        this.imageThree = btnScale;
        this.weatherIcon = imgCurrentLoca;
        this.loadingView = llLoader;
        this.layoutOne = llLoader;
        this.weatherLayout = llWhether;
        this.weatherRow = rlWhether;
        this.locationText = txtAdd;
        this.rowOne = txtAdd;
        this.rainChanceText = txtChance;
        this.conditionText = txtEnviroment;
        this.feelsLikeText = txtFeel;
        // The field is a TextView despite its name, so SeekBar methods are not available through
        // it.
        this.seekBar = txtHowsDay;
        this.sunText = txtSunRiseSet;
        this.tempText = txtTemp;
        this.windText = txtWind;
        this.divider = view;
    }
}
