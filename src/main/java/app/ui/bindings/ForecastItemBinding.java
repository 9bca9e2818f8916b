/*
 * Binds a forecast row's icon and three text views from either of two row layouts into the same
 * four fields. bindCurrent and bindForecast differ only in the second child they look up: txtCloud
 * or txtChance. Both put that view into forecastCloud. Each factory searches the children in a
 * fixed order and throws a NullPointerException naming the first missing id. The constructor lets
 * callers pass views directly, with no checks.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.planner.meetingschedule.R;

import app.utils.AppUtilsKt;

public final class ForecastItemBinding {
    public final ImageView forecastIcon;
    /**
     * Holds txtCloud when built by bindCurrent and txtChance when built by bindForecast, so its
     * meaning depends on which factory made the instance.
     */
    public final TextView forecastCloud;
    public final TextView forecastTemp;
    public final TextView forecastTime;

    public ForecastItemBinding(ImageView forecastIcon, TextView forecastCloud, TextView forecastTemp, TextView forecastTime) {
        this.forecastIcon = forecastIcon;
        this.forecastCloud = forecastCloud;
        this.forecastTemp = forecastTemp;
        this.forecastTime = forecastTime;
    }

    /**
     * Searches img, txtCloud, txtTemp, then txtTime; e.g. with img and txtCloud found but txtTemp
     * missing, it throws naming txtTemp, and txtTime is never searched.
     */
    public static ForecastItemBinding bindCurrent(View view) {
        ImageView img = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.img);
        if (img != null) {
            TextView txtCloud = (TextView) AppUtilsKt.findViewByIdRecursive(view, R.id.txtCloud);
            if (txtCloud != null) {
                TextView txtTemp = (TextView) AppUtilsKt.findViewByIdRecursive(view, R.id.txtTemp);
                if (txtTemp != null) {
                    TextView txtTime = (TextView) AppUtilsKt.findViewByIdRecursive(view, R.id.txtTime);
                    if (txtTime != null) {
                        // The cast to LinearLayout is only a type check on the root; it throws
                        // ClassCastException for any other root, even after all four children were
                        // found.
                        LinearLayout root = (LinearLayout) view;
                        return new ForecastItemBinding(img, txtCloud, txtTemp, txtTime);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTime)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTemp)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtCloud)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img)));
    }

    /**
     * Same sequence as bindCurrent except the second lookup; a row that has txtCloud but no
     * txtChance fails here with txtChance's resource name.
     */
    public static ForecastItemBinding bindForecast(View view) {
        ImageView img = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.img);
        if (img != null) {
            TextView txtChance = (TextView) AppUtilsKt.findViewByIdRecursive(view, R.id.txtChance);
            if (txtChance != null) {
                TextView txtTemp = (TextView) AppUtilsKt.findViewByIdRecursive(view, R.id.txtTemp);
                if (txtTemp != null) {
                    TextView txtTime = (TextView) AppUtilsKt.findViewByIdRecursive(view, R.id.txtTime);
                    if (txtTime != null) {
                        LinearLayout root = (LinearLayout) view;
                        return new ForecastItemBinding(img, txtChance, txtTemp, txtTime);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTime)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTemp)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtChance)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img)));
    }
}
