/*
 * Loads banner, native and interstitial ads through Google Mobile Ads and hands each request to a
 * listener object that handles success or failure. Every loader first checks a static unit ID held
 * in AppUtils. When that ID is empty, the caller's unit ID is requested directly. Otherwise the
 * static unit is requested and the caller's ID is passed to that branch's listener. Banner loaders
 * size the AdView to the window width in dp, native loaders pass view placement to NativeAdPlacer,
 * and interstitial loads are guarded by the shared AppUtils.isInterstitialLoading flag.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import app.billing.AppUtils
import calendar.planner.meetingschedule.activities.BaseActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Instance methods pass `this` to their listeners (AdaptiveBannerListener,
 * InterstitialLoadCallback, InterstitialLoadHandler), so they need an AdManager object; the
 * companion loaders need none.
 */
class AdManager {
    @JvmField
    var dialog: Dialog? = null



    companion object {


        // With no static ID the given unit loads directly; otherwise the static unit
        // is tried first and the given unit is used if it fails.
        @JvmStatic
        fun loadBanner(
            activity: Activity,
            bannerContainer: RelativeLayout,
            shimmerViewContainer: RelativeLayout,
            id: String
        ) {
            // Direct path: only the caller's unit is requested, and BannerAdListener2 is given no
            // other unit ID.
            if (AppUtils.staticBannerId.isEmpty()) {
                // Any exception while creating, sizing or loading the AdView lands in the catch,
                // which hides the shimmer placeholder and only logs the stack trace.
                try {
                    bannerContainer.visibility = View.VISIBLE
                    val adView = AdView(activity)
                    val display: Display = activity.getWindowManager().getDefaultDisplay()
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val widthPixels = outMetrics.widthPixels.toFloat()
                    val density = outMetrics.density
                    // Converts pixels to dp for the adaptive size API: a 1080 px wide display at
                    // density 2.75 gives 392.7, which toInt truncates to 392.
                    val adWidth = (widthPixels / density).toInt()
                    // Anchored adaptive size: the SDK chooses a height suited to this width in the
                    // current orientation.
                    val adaptiveSize: AdSize =
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)

                    adView.setAdSize(adaptiveSize)
                    adView.adUnitId = id
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                    adView.adListener = BannerAdListener2(shimmerViewContainer, bannerContainer, adView, 0)
                } catch (ex: Exception) {
                    shimmerViewContainer.visibility = View.GONE
                    ex.printStackTrace()
                }
            } else {
                try {
                    bannerContainer.visibility = View.VISIBLE
                    val adView = AdView(activity)
                    val display: Display = activity.getWindowManager().getDefaultDisplay()
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val widthPixels = outMetrics.widthPixels.toFloat()
                    val density = outMetrics.density
                    val adWidth = (widthPixels / density).toInt()
                    val adaptiveSize: AdSize =
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)

                    adView.setAdSize(adaptiveSize)
                    // Here the AdView carries the static unit, and the caller's id reaches only
                    // BannerFallbackListener, together with the activity and both containers.
                    adView.adUnitId = AppUtils.staticBannerId
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                    adView.adListener = BannerFallbackListener(
                        bannerContainer,
                        activity,
                        id,
                        shimmerViewContainer,
                        adView,
                    )
                } catch (ex: Exception) {
                    shimmerViewContainer.visibility = View.GONE
                    ex.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun loadNativeAd(
            activity: Activity,
            nativeAdContainer: RelativeLayout,
            shimmerViewContainer: RelativeLayout,
            nativeId: String
        ) {
            // Unlike the banner loaders there is no try/catch, so an exception from
            // AdLoader.Builder propagates to the caller.
            if (AppUtils.staticNativeId.isEmpty()) {
                // AdLoader delivers a loaded native ad to NativeAdPlacer and load events,
                // including failures, to NativeAdFailListener, which holds only the shimmer
                // container.
                val adLoader = AdLoader.Builder(activity, nativeId)
                    .forNativeAd(NativeAdPlacer(nativeAdContainer, activity, 0))
                    .withAdListener(NativeAdFailListener(shimmerViewContainer, 0)).build()
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                // Static path: the static native unit is requested, and NativeAdLoadListener is
                // handed nativeId along with the activity and both containers.
                val adLoader = AdLoader.Builder(activity, AppUtils.staticNativeId)
                    .forNativeAd(NativeAdPlacer(nativeAdContainer, activity, 1))
                    .withAdListener(
                        NativeAdLoadListener(
                            activity,
                            nativeAdContainer,
                            shimmerViewContainer,
                            nativeId
                        )
                    ).build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }

        /**
         * Same branching as loadNativeAd. It differs only in the integer arguments given to
         * NativeAdPlacer and NativeAdFailListener, and in using NativeAdLoadSecondListener on the
         * static path.
         */
        @JvmStatic
        fun loadNativeAdAlternate(
            activity: Activity,
            nativeAdContainer: RelativeLayout,
            shimmerViewContainer: RelativeLayout,
            nativeId: String
        ) {
            if (AppUtils.staticNativeId.isEmpty()) {
                val adLoader = AdLoader.Builder(activity, nativeId)
                    .forNativeAd(NativeAdPlacer(nativeAdContainer, activity, 2))
                    .withAdListener(NativeAdFailListener(shimmerViewContainer, 4)).build()
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                val adLoader = AdLoader.Builder(activity, AppUtils.staticNativeId)
                    .forNativeAd(NativeAdPlacer(nativeAdContainer, activity, 3))
                    .withAdListener(
                        NativeAdLoadSecondListener(
                            activity,
                            nativeAdContainer,
                            shimmerViewContainer,
                            nativeId
                        )
                    ).build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }

        /**
         * Same branching again, but it takes a BaseActivity and uses NativeAdLoadActivityListener
         * on the static path.
         */
        @JvmStatic
        fun loadNativeAdInActivity(
            activity: BaseActivity,
            nativeAdContainer: RelativeLayout,
            shimmerViewContainer: RelativeLayout,
            nativeId: String
        ) {
            if (AppUtils.staticNativeId.isEmpty()) {
                val adLoader = AdLoader.Builder(activity, nativeId)
                    .forNativeAd(NativeAdPlacer(nativeAdContainer, activity, 8))
                    .withAdListener(NativeAdFailListener(shimmerViewContainer, 6)).build()
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                val adLoader = AdLoader.Builder(activity, AppUtils.staticNativeId)
                    .forNativeAd(NativeAdPlacer(nativeAdContainer, activity, 9))
                    .withAdListener(
                        NativeAdLoadActivityListener(
                            activity,
                            nativeAdContainer,
                            shimmerViewContainer,
                            nativeId
                        )
                    ).build()
                adLoader.loadAd(AdRequest.Builder().build())
            }

        }

        // Window width in dp.
        @JvmStatic
        fun getAdWidth(activity: Context): Int {
            val display = activity.resources.displayMetrics
            val width: Int
            // currentWindowMetrics exists only from API 30 (R), so from R onward the width comes
            // from the current window bounds; older versions use the display metrics width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                width =
                    (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.bounds.width()
            } else {
                width = display.widthPixels
            }
            // Integer pixels divided by a float density give a float that toInt truncates: 1440 px
            // at density 3.5 gives 411.4, so 411.
            return (width / display.density).toInt()
        }


    }


    /**
     * Instance counterpart of loadBanner. It uses an inline adaptive size based on getAdWidth
     * instead of an anchored size, and fallbackContainer takes the shimmer container's role, being
     * hidden when setup throws.
     */
    fun loadBannerAd(
        activity: Activity,
        adContainer: RelativeLayout,
        fallbackContainer: RelativeLayout,
        id: String
    ) {
        if (AppUtils.staticBannerId.isEmpty()) {
            try {
                adContainer.visibility = View.VISIBLE
                val adView = AdView(activity)
                adView.setAdSize(AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, getAdWidth(activity)))
                adView.adUnitId = id
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
                adView.adListener = BannerAdListener2(fallbackContainer, adContainer, adView, 2)
            } catch (ex: Exception) {
                fallbackContainer.visibility = View.GONE
                ex.printStackTrace()
            }
        } else {
            try {
                adContainer.visibility = View.VISIBLE
                val adView = AdView(activity)
                adView.setAdSize(AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, getAdWidth(activity)))
                adView.adUnitId = AppUtils.staticBannerId
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
                // AdaptiveBannerListener receives this manager, the activity, the caller's id,
                // both containers and the AdView, which itself carries the static unit.
                adView.adListener = AdaptiveBannerListener(adContainer, activity, this, id, fallbackContainer, adView)
            } catch (ex: Exception) {
                fallbackContainer.visibility = View.GONE
                ex.printStackTrace()
            }
        }
    }

    /**
     * When a load is already running, the method returns at once and onAdClosed is not invoked.
     */
    fun showInterstitial(context: Activity, onAdClosed: AdCallback) {
        // Only one interstitial load at a time.
        if (AppUtils.isInterstitialLoading) return

        if (AppUtils.staticInaterId.isEmpty()) {
            // The flag is set before load is called and cleared when the load ends (loaded or
            // failed). Because it lives in AppUtils, every AdManager shares it.
            AppUtils.isInterstitialLoading = true
            // The direct path reads the unit from AppUtils.interstitialId rather than from a
            // parameter; InterstitialLoadCallback gets this manager, the activity and onAdClosed.
            InterstitialAd.load(
                context,
                AppUtils.interstitialId,
                AdRequest.Builder().build(),
                InterstitialLoadCallback(0, context, this, onAdClosed)
            )
        } else {
            AppUtils.isInterstitialLoading = true
            // Static path: InterstitialLoadHandler receives the same three references, in a
            // different order.
            InterstitialAd.load(
                context,
                AppUtils.staticInaterId,
                AdRequest.Builder().build(),
                InterstitialLoadHandler(this, context, onAdClosed)
            )
        }

    }

}
