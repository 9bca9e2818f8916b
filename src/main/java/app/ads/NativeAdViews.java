/*
 * Fills an ad container from a loaded NativeAd: each public method inflates the same native_ad
 * layout through populate and differs only in whether the body text may be shown.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calendar.planner.meetingschedule.R;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Puts a loaded native ad into its container: the AdMob and full styles show headline and body,
 * the small, nano and banner styles the headline only.
 */
public final class NativeAdViews {
    /**
     * Same body rule as the full style.
     */
    public static void populateAdmobAdView(Activity activity, ViewGroup container, NativeAd nativeAd) {
        populate(activity, container, nativeAd, true);
    }

    public static void populateFullAdView(Activity activity, ViewGroup container, NativeAd nativeAd) {
        populate(activity, container, nativeAd, true);
    }

    public static void populateSmallAdView(Activity activity, ViewGroup container, NativeAd nativeAd) {
        populate(activity, container, nativeAd, false);
    }

    public static void populateNanoAdView(Activity activity, ViewGroup container, NativeAd nativeAd) {
        populate(activity, container, nativeAd, false);
    }

    public static void populateBannerAdView(Activity activity, ViewGroup container, NativeAd nativeAd) {
        populate(activity, container, nativeAd, false);
    }

    /**
     * The layout is inflated without attaching (false) so the container can be emptied first;
     * removeAllViews then keeps repeated calls from stacking one ad view on another.
     */
    private static void populate(Activity activity, ViewGroup container, NativeAd nativeAd, boolean withBody) {
        View view = activity.getLayoutInflater().inflate(R.layout.native_ad, container, false);
        ((TextView) view.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        TextView body = view.findViewById(R.id.ad_body);
        body.setText(nativeAd.getBody());
        // The body stays hidden when the style shows no body or the ad has none, so an empty row
        // takes no space.
        body.setVisibility(withBody && nativeAd.getBody() != null ? View.VISIBLE : View.GONE);
        container.removeAllViews();
        container.addView(view);
    }
}
