/*
 * Copies the touch position, progress and swipe edge of a platform BackEvent into final fields at
 * construction, reading each through BackEventHelper.INSTANCE, so the values stay fixed even if
 * the event is not kept; toString prints all four.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    /**
     * Kept as the raw int the platform reports; no mapping is applied.
     */
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        // A null event fails here before any value is read.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        BackEventHelper helper = BackEventHelper.INSTANCE;
        float touchX = helper.readTouchX(backEvent);
        float touchY = helper.readTouchY(backEvent);
        float progress = helper.readProgress(backEvent);
        int swipeEdge = helper.readSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder()
                .append("BackEventCompat{touchX=")
                .append(touchX)
                .append(", touchY=")
                .append(touchY)
                .append(", progress=")
                .append(progress)
                .append(", swipeEdge=")
                .append(swipeEdge)
                .append('}');
        return builder.toString();
    }
}
