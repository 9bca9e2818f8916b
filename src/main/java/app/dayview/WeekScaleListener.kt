/*
 * Turns vertical pinch gestures into a row-height multiplier for a 24-hour grid, saved in shared
 * preferences. onScaleBegin must run first: it records the span baseline, the screen height, the
 * saved multiplier and the hour under the pinch focus. onScale then converts the change in span
 * into a new multiplier, relayouts the grid and scrolls so that the same hour stays under the
 * focus.
 */
package app.dayview

import android.content.Context
import android.graphics.Point
import android.view.ScaleGestureDetector
import android.view.WindowManager
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/** Handles scale (pinch zoom) gestures for the grid */
class WeekScaleListener(
    val weekView: DayGridFragment,
    val view: DayGridFragment
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Don't let the object get too small or too large.
        val delta = (weekView.lastSpanY - detector.currentSpanY) / weekView.screenHeight
        // Spreading the fingers makes delta negative and raises the multiplier: saved 1.0 and a
        // spread of 10% of screen height give 1.0 + 0.1 * 4.7 = 1.47, then clamped to 0.3..5.0.
        var newHeightMultiplier =
            max(
                min(
                    view.prefsWrapper.prefs.getFloat(
                        "weekly_view_item_height_multiplier",
                        1.0f
                    ) - (delta * 4.7f), 5.0f
                ), 0.3f
            )

        // restrict new height to be >= viewport height
        if (view.scrollView.height > weekView.baseHeight * newHeightMultiplier * 24f) {
            // Scroll height 1200 and baseHeight 40 force a multiplier of at least 1200 / 24 / 40 =
            // 1.25.
            newHeightMultiplier = view.scrollView.height / 24f / weekView.baseHeight
        }

        // Changes of 0.02 or less wait, avoiding a relayout and a prefs write on each tiny move: the
        // span baseline stays until a change is applied, so slow moves add up.
        if (abs(newHeightMultiplier -weekView.heightMultiplier) > 0.02f) {
            weekView.lastSpanY = detector.currentSpanY
            weekView.heightMultiplier = newHeightMultiplier
            view.prefsWrapper.prefs.edit()
                .putFloat("weekly_view_item_height_multiplier", newHeightMultiplier).apply()

            weekView.refreshLayout()

            weekView.scrollOwner?.applyZoom(weekView.hourHeight.toInt())

            // The middle term equals focusFraction times scroll height, so with scrollOffset 10
            // hours, focus at 400 px and hourHeight grown to 150, scrollY becomes 10 * 150 - 400 =
            // 1100.
            view.scrollView.scrollTo(0, (weekView.scrollOffset * weekView.hourHeight - weekView.scrollView.height /
                    (weekView.hourHeight * 24).toFloat() * (weekView.hourHeight * 24) * weekView.focusFraction).toInt()
            )
        }

        return super.onScale(detector)
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        weekView.focusFraction =
            (detector.focusY / view.scrollView.height)
        // Fractional hour under the focus: scrollY 600 plus focus 400, divided by hourHeight 100,
        // gives 10.
        weekView.scrollOffset = (view.scrollView.scrollY +
                weekView.scrollView.height / (weekView.hourHeight * 24).toFloat() * (weekView.hourHeight * 24) * weekView.focusFraction) / weekView.hourHeight

        view.scrollView.isNestedScrollingEnabled = false
        weekView.lastSpanY = detector.currentSpanY
        weekView.heightMultiplier = view.prefsWrapper.prefs.getFloat(
                "weekly_view_item_height_multiplier",
                1.0f
            )

        weekView.nestedScrollDisabled = true
        val context = view.requireContext()
        val size = Point()

        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getRealSize(size)

        weekView.screenHeight = size.y.toFloat()

        return super.onScaleBegin(detector)
    }

}
