package utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import helpers.PrefsHelper

/** Context helpers of the settings screens: the config and the widget refresh. */
object ContextUtils {

    @JvmStatic
    fun getConfig(context: Context): PrefsHelper = PrefsHelper(context)

    /** Asks every placed home-screen widget of the app to redraw. */
    @JvmStatic
    fun updateWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (name in arrayOf("widget.WidgetProvider", "widget.WidgetDateProvider")) {
            val component = ComponentName(context, "calendar.planner.meetingschedule.$name")
            val ids = manager.getAppWidgetIds(component)
            if (ids.isNotEmpty()) {
                context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
            }
        }
    }
}
