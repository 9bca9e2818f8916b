/*
 * Exposes one shared INSTANCE with a factory that builds a platform BackEvent from four values and
 * one reader per value.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates {@link BackEvent} objects and reads their values.
 */
public final class BackEventHelper {
    public static final BackEventHelper INSTANCE = new BackEventHelper();

    /**
     * Takes only primitives, so no null check is needed; the values go to the platform constructor
     * unchanged.
     */
    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float readProgress(BackEvent backEvent) {
        // Each reader checks its argument with Kotlin's non-null parameter check, so a null event
        // throws before the getter runs.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int readSwipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float readTouchX(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float readTouchY(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
