/*
 * Reacts to lifecycle events of one ComponentActivity through b, doing one of four jobs chosen by
 * type. Types 0 and 1 and the default act only on destroy, stop and create respectively; type 2
 * acts on whatever event arrives first and then removes itself from the lifecycle, so it runs
 * once.
 */
package androidx.activity;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleObserver implements androidx.lifecycle.s_2 {
    public final int type;
    public final ComponentActivity owner;

    public ActivityLifecycleObserver(ComponentActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void b(androidx.lifecycle.u_2 source, androidx.lifecycle.n_2 event) {
        int type = this.type;
        ComponentActivity owner = this.owner;
        switch (type) {
            case 0:
                if (event == androidx.lifecycle.n_2.ON_DESTROY) {
                    owner.mContextAwareHelper.b = null;
                    if (!owner.isChangingConfigurations()) {
                        // isChangingConfigurations is true when destroy is part of recreation for
                        // a configuration change, so the store is left alone then.
                        owner.getViewModelStore().a();
                    }
                    ReportFullyDrawnExecutor executor = (ReportFullyDrawnExecutor) owner.mReportFullyDrawnExecutor;
                    Activity activity = executor.activity;
                    // Drops any decor-view callback and draw listener the executor may still hold,
                    // so neither fires after destroy.
                    activity.getWindow().getDecorView().removeCallbacks(executor);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(executor);
                }
                return;
            case 1:
                if (event == androidx.lifecycle.n_2.ON_STOP) {
                    Window window = owner.getWindow();
                    // peekDecorView returns null when no decor view exists yet, so a stop before
                    // any content is set does nothing.
                    View peekDecorView = window != null ? window.peekDecorView() : null;
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                    }
                }
                return;
            case 2:
                owner.ensureViewModelStore();
                owner.getLifecycle().b(this);
                return;
            default:
                if (event == androidx.lifecycle.n_2.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                    OnBackPressedDispatcher backDispatcher = owner.mOnBackPressedDispatcher;
                    OnBackInvokedDispatcher dispatcher = j_2.a((ComponentActivity) source);
                    Intrinsics.checkNotNullParameter(dispatcher, "invoker");
                    // On API 33 and later, gives the back dispatcher the platform dispatcher from
                    // source and syncs registration with hasEnabledCallbacks at once, so callbacks
                    // enabled before create take effect.
                    backDispatcher.dispatcher = dispatcher;
                    backDispatcher.updateBackInvokedCallback(backDispatcher.hasEnabledCallbacks);
                }
                return;
        }
    }
}
