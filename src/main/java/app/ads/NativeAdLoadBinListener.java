/*
 * When a native ad load fails on the ActivityRecyclerBin screen, builds one retry loader with the
 * same ad unit id. Its ad goes to container through NativeAdPlacer with index 14. If the retry
 * fails too, NativeAdFailListener with index 9 hides layout and the chain stops.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import calendar.planner.meetingschedule.activities.ActivityRecyclerBin;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdLoadBinListener extends AdListener {
    public final Activity activity;
    public final String adUnitId;
    public final ViewGroup container;
    public final RelativeLayout layout;

    /**
     * Argument order matters: relativeLayout receives the ad, and relativeLayout2 is what gets
     * hidden on a second failure.
     */
    public NativeAdLoadBinListener(ActivityRecyclerBin activityRecyclerBin, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, String str) {
        this.activity = activityRecyclerBin;
        this.adUnitId = str;
        this.container = relativeLayout;
        this.layout = relativeLayout2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A new AdLoader and a fresh AdRequest are built for each failure this listener receives;
        // a successful first load never reaches here.
        AdLoader build = new AdLoader.Builder(this.activity, this.adUnitId).forNativeAd(new NativeAdPlacer(this.container, this.activity, 14)).withAdListener(new NativeAdFailListener(this.layout, 9)).build();
        build.loadAd(new AdRequest.Builder().build());
    }
}
