/*
 * Switches a view between VISIBLE and GONE, so a hidden view gives up its layout space. goneIf
 * negates the flag and delegates to visibleIf.
 */
package app.views;

import android.view.View;

public final class ViewExtensions {
    public static void visibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void goneIf(View view, boolean gone) {
        visibleIf(view, !gone);
    }
}
