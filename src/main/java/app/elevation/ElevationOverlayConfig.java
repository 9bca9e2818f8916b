/*
 * Reads elevation overlay theme attributes from a Context once, at construction. These are an
 * on/off flag, the overlay, accent and surface colors, and the display density. Any attribute that
 * does not resolve falls back to false or to a transparent color.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import calendar.planner.meetingschedule.R;

import app.resources.AppContext;

/** Config util class for elevation overlays. */
public final class ElevationOverlayConfig {
  /**
   * Math.round of 5.1000000000000005 yields 5.
   */
  public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);
  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final float density;
  public final int surfaceColor;

  public ElevationOverlayConfig(Context context) {

    TypedValue enabledTypedValue = AppContext.resolveAttribute(context, R.attr.elevationOverlayEnabled);
    // Enabled only when the attribute resolves to a boolean type with nonzero data; a resolved
    // non-boolean value counts as disabled.
    this.enabled =
        enabledTypedValue != null
            && enabledTypedValue.type == TypedValue.TYPE_INT_BOOLEAN
            && enabledTypedValue.data != 0;

    TypedValue colorValue = AppContext.resolveAttribute(context, R.attr.elevationOverlayColor);
    this.overlayColor = colorValue != null ? colorValue.data : Color.TRANSPARENT;

    TypedValue accentColorValue = AppContext.resolveAttribute(context, R.attr.elevationOverlayAccentColor);
    this.accentColor = accentColorValue != null ? accentColorValue.data : Color.TRANSPARENT;

    TypedValue surfaceColorValue = AppContext.resolveAttribute(context, R.attr.colorSurface);
    this.surfaceColor = surfaceColorValue != null ? surfaceColorValue.data : Color.TRANSPARENT;

    this.density = context.getResources().getDisplayMetrics().density;
  }
}
