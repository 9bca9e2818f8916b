/*
 * Static helper that defers work until a view has been laid out: the listener removes itself
 * before running the action, so later layout passes do not repeat it.
 */
package app.extensions;

import android.view.View;
import android.view.ViewTreeObserver;

public final class AppContext {
    /** Runs the action once, after the view's next layout pass. */
    public static void runWhenLaidOut(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }
}
