/*
 * Creates threads named from a counter that starts at 1 and is shared by every call on one
 * factory. Mode 0 gives names "ModernAsyncTask #1", "#2" and so on. Any other mode gives
 * "firebase-installations-executor-1" and so on.
 */
package app.async2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * getAndIncrement is atomic, so concurrent newThread calls never reuse a number.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public final int mode;

    public NamedThreadFactory(int i) {
        this.mode = i;
    }

    public final Thread newThread(Runnable runnable) {
        AtomicInteger atomicInteger = this.threadCounter;
        switch (this.mode) {
            case 0:
                StringBuilder stringBuilder = new StringBuilder("ModernAsyncTask #");
                stringBuilder.append(atomicInteger.getAndIncrement());
                return new Thread(runnable, stringBuilder.toString());
            default:
                // String.format uses the default locale to format the counter.
                return new Thread(runnable, String.format("firebase-installations-executor-%d", new Object[]{Integer.valueOf(atomicInteger.getAndIncrement())}));
        }
    }
}
