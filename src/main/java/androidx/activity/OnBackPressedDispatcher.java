/*
 * Routes back presses: dispatchBackPressed gives a press to the newest entry in callbacks whose a
 * flag is set, or runs fallbackRunnable when there is none. On API 33 and later it also keeps a
 * platform OnBackInvokedCallback registered while such an entry exists, as of the last
 * updateEnabledState call, which recomputes hasEnabledCallbacks and changes that registration.
 * Registration needs dispatcher to be set first; until then updateBackInvokedCallback does
 * nothing.
 */
package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.p0_2;
import androidx.fragment.app.v0_2;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.ArrayDeque;

public final class OnBackPressedDispatcher {
    public final ArrayDeque callbacks;
    public OnBackInvokedCallback invokedCallback;
    public OnBackInvokedDispatcher dispatcher;
    public boolean backInvokedRegistered;
    public p0_2 currentCallback;
    public boolean hasEnabledCallbacks;
    /**
     * May be null, in which case a press with no accepting callback is dropped.
     */
    public final Runnable fallbackRunnable;

    public OnBackPressedDispatcher(Runnable runnable) {
        this.fallbackRunnable = runnable;
        this.callbacks = new ArrayDeque();
        if (Build.VERSION.SDK_INT >= 33) {
            // API 34 and up builds invokedCallback from four handlers and API 33 from one; below
            // 33 it stays null and nothing is ever registered.
            if (Build.VERSION.SDK_INT >= 34) {
                this.invokedCallback = w_2.a.a(
                        new r_2(this, 0),
                        new r_2(this, 1),
                        new s_2(this, 0),
                        new s_2(this, 1)
                );
            } else {
                this.invokedCallback = u_2.a.a(
                        new s_2(this, 2)
                );
            }
        }
    }

    public final void dispatchBackPressed() {
        // Search from the most recently added callback for the last enabled one.
        List items = this.callbacks;
        ListIterator iterator = items.listIterator(items.size());
        p0_2 callback = null;
        while (iterator.hasPrevious()) {
            p0_2 candidate = (p0_2) iterator.previous();
            if (candidate.a) {
                callback = candidate;
                break;
            }
        }
        // Cleared on every dispatch, whether or not a callback is found.
        this.currentCallback = null;
        if (callback != null) {
            v0_2 fragmentManager = callback.d;
            fragmentManager.s(true);
            if (fragmentManager.h.a) {
                fragmentManager.G();
            } else {
                fragmentManager.g.a();
            }
            // Returning here keeps fallbackRunnable from running once a callback has taken the
            // press.
            return;
        }
        Runnable fallback = this.fallbackRunnable;
        if (fallback != null) {
            fallback.run();
        }
    }

    public final void updateBackInvokedCallback(boolean active) {
        OnBackInvokedDispatcher dispatcherCompat = this.dispatcher;
        if (dispatcherCompat != null) {
            OnBackInvokedCallback callback = this.invokedCallback;
            if (callback == null) return;
            u_2 helper = u_2.a;
            // backInvokedRegistered pairs each add with one remove, so repeated calls with the
            // same active value change nothing.
            if (active && !this.backInvokedRegistered) {
                helper.b(dispatcherCompat, 0, callback);
                this.backInvokedRegistered = true;
            } else if (!active && this.backInvokedRegistered) {
                helper.c(dispatcherCompat, callback);
                this.backInvokedRegistered = false;
            }
        }
    }

    public final void updateEnabledState() {
        boolean previous = this.hasEnabledCallbacks;
        ArrayDeque items = this.callbacks;
        boolean isEmpty = (items instanceof Collection) && items.isEmpty();
        boolean enabled = false;
        if (!isEmpty) {
            for (Object element : items) {
                if (((p0_2) element).a) {
                    enabled = true;
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = enabled;
        // Registration changes only when the answer flips, e.g. from false to true when the first
        // flagged callback appears.
        if (enabled != previous && Build.VERSION.SDK_INT >= 33) {
            this.updateBackInvokedCallback(enabled);
        }
    }
}
