/*
 * Pairs an icon with a text label passed in by the caller, storing both as given without lookups
 * or checks.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconLabelBinding {
    public final ImageView icon;
    public final TextView label;

    public IconLabelBinding(ImageView icon, TextView label) {
        this.icon = icon;
        this.label = label;
    }
}
