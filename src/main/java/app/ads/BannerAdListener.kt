/*
 * Handles load results for a first banner AdView. On success it puts that AdView into the
 * container; on failure it builds a second inline adaptive AdView for adUnitId. That second AdView
 * gets a BannerAdListener3, so this class does not handle a failure of the retry.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    val container: RelativeLayout,
    val activity: Activity,
    val adUnitId: String,
    val fallbackContainer: RelativeLayout,
    val adView: AdView
) :
    AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        // Clearing first leaves this AdView as the container's only child.
        container.removeAllViews()
        container.addView(adView)
    }

    // The first ad unit failed: retry once with adUnitId in a fresh inline adaptive banner.
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        try {
            container.visibility = View.VISIBLE
            // This local shadows the adView field, which still refers to the AdView whose load
            // failed.
            val adView = AdView(activity)
            val display = activity.resources.displayMetrics
            val width: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                width =
                    (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.bounds.width()
            } else {
                width = display.widthPixels
            }

            adView.setAdSize(
                AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                    activity,
                    (width / display.density).toInt(),
                )
            )
            adView.adUnitId = adUnitId
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adView.adListener = BannerAdListener3(fallbackContainer, container, adView, 1)
        } catch (e: Exception) {
            // Setup errors hide the fallback container, while container keeps the VISIBLE state
            // set above.
            fallbackContainer.visibility = View.GONE
            e.printStackTrace()
        }

    }

}
