/*
 * Handles taps on the rating stars of a dialog whose views are held in an InstanceFactory. Each
 * mode sets the first few of five ImageViews to R.drawable.colorstart and the rest to
 * R.drawable.star, then writes the ISRATING preference, shows dataProvider and enables
 * storeProvider. The fill order is settingsProvider, executorProvider, preferenceProvider,
 * readerProvider, clockProvider.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.bindings.InstanceFactory;
import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;

public final class RatingClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Each provider field is cast to ImageView or AppCompatButton where it is used, so it has to
     * hold a view of that type.
     */
    public final InstanceFactory owner;

    public RatingClickListener(InstanceFactory dialogRatingBinding, int i) {
        mode = i;
        owner = dialogRatingBinding;
    }

    @Override 
    public final void onClick(View view) {
        switch(mode) {
            // default comes first in the source but runs only for modes other than 0 and 1; it
            // fills three views, so mode 2 gives three, while mode 0 fills one and mode 1 fills
            // two.
            default: {
                ((ImageView) owner.settingsProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) owner.executorProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) owner.preferenceProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) owner.readerProvider).setImageResource(R.drawable.star);
                ((ImageView) owner.clockProvider).setImageResource(R.drawable.star);
                // The preference is written on every tap, whatever star count is chosen.
                CalendarHelper.putBooleanPref("ISRATING", true);
                ((ImageView) owner.dataProvider).setVisibility(View.VISIBLE);
                // setEnabled(true) and alpha 1.0 make the button tappable and fully opaque once
                // any star is chosen.
                AppCompatButton appCompatButton = (AppCompatButton) owner.storeProvider;
                appCompatButton.setEnabled(true);
                appCompatButton.setAlpha(1.0f);
                return;
            }
            case 0: {
                ((ImageView) owner.settingsProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) owner.executorProvider).setImageResource(R.drawable.star);
                ((ImageView) owner.preferenceProvider).setImageResource(R.drawable.star);
                ((ImageView) owner.readerProvider).setImageResource(R.drawable.star);
                ((ImageView) owner.clockProvider).setImageResource(R.drawable.star);
                CalendarHelper.putBooleanPref("ISRATING", true);
                ((ImageView) owner.dataProvider).setVisibility(View.VISIBLE);
                AppCompatButton appCompatButton = (AppCompatButton) owner.storeProvider;
                appCompatButton.setEnabled(true);
                appCompatButton.setAlpha(1.0f);
                return;
            }
            case 1: {
                ((ImageView) owner.settingsProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) owner.executorProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) owner.preferenceProvider).setImageResource(R.drawable.star);
                ((ImageView) owner.readerProvider).setImageResource(R.drawable.star);
                ((ImageView) owner.clockProvider).setImageResource(R.drawable.star);
                CalendarHelper.putBooleanPref("ISRATING", true);
                ((ImageView) owner.dataProvider).setVisibility(View.VISIBLE);
                AppCompatButton appCompatButton = (AppCompatButton) owner.storeProvider;
                appCompatButton.setEnabled(true);
                appCompatButton.setAlpha(1.0f);
                return;
            }
        }
    }
}
