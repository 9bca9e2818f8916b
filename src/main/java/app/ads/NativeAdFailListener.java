/*
 * Final failure handler for a native ad slot: when a load fails, it hides the slot's layout with
 * View.GONE and starts no further load. The five NativeAdLoad listener classes attach it to their
 * retry loader, each with its own index (1, 3, 5, 7 or 9). For them, it runs after the second
 * attempt fails.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdFailListener extends AdListener {
    /**
     * Selects a switch case, but every case, including the default, does the same thing, so any
     * value hides the layout.
     */
    public final int index;
    /**
     * The view hidden on failure; the native ad itself goes into a separate container through
     * NativeAdPlacer.
     */
    public final RelativeLayout layout;

    public NativeAdFailListener(RelativeLayout relativeLayout, int index) {
        this.index = index;
        this.layout = relativeLayout;
    }

    /**
     * No other AdListener callback is overridden, so a successful load leaves the layout's
     * visibility unchanged.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        View view;
        // For example, NativeAdLoadActivityListener passes 7, which reaches case 7 and sets the
        // layout to GONE; an index of 20 reaches the default with the same result.
        switch (this.index) {
            case 0:
                view = this.layout;
                // GONE, so the slot gives up its space in the layout instead of leaving a blank
                // area.
                view.setVisibility(View.GONE);
                break;
            case 1:
                view = this.layout;
                view.setVisibility(View.GONE);
                break;
            case 2:
                view = this.layout;
                view.setVisibility(View.GONE);
                break;
            case 3:
                view = this.layout;
                view.setVisibility(View.GONE);
                break;
            case 4:
                view = this.layout;
                view.setVisibility(View.GONE);
                break;
            case 5:
                view = this.layout;
                view.setVisibility(View.GONE);
                break;
            case 6:
                view = this.layout;
                view.setVisibility(View.GONE);
                break;
            case 7:
                view = this.layout;
                view.setVisibility(View.GONE);
                break;
            case 8:
                view = this.layout;
                view.setVisibility(View.GONE);
                break;
            default:
                view = this.layout;
                view.setVisibility(View.GONE);
                break;
        }
    }
}
