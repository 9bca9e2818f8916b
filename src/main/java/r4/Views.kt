package r4

import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils

// Black on light colors, white on dark ones, so an outline stays visible on the given background.
fun getContrastColor(background: Int): Int =
    if (ColorUtils.calculateLuminance(background) > 0.5) Color.BLACK else Color.WHITE

// The week grid's tapped-hour cell goes away when its delayed task runs.
fun refreshLayout(cell: View) {
    cell.visibility = View.GONE
}
