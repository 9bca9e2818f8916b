/*
 * Runnable that invokes a stored Kotlin callback with no arguments. The type value picks a switch
 * branch, but both branches invoke the callback in the same way.
 */
package app.permission;

import kotlin.jvm.functions.Function0;

import executor.AppExecutor;

import app.utils.AppUtilsKt;

public final class CallbackRunnable implements java.lang.Runnable {
    public final int type;
    public final Function0 callback;

    /**
     * i is stored as type and selects the branch in run. Any value other than 0 takes the default
     * branch.
     */
    public CallbackRunnable(Function0 action, int i) {
        this.type = i;
        this.callback = action;
    }

    @Override
    public final void run() {
        int i = this.type;
        Function0 action = this.callback;
        switch (i) {
            case 0: {
                int i2 = PermissionFragment.REQUEST_CODE;
                AppUtilsKt.checkParameterNotNull(action, "$callback");
                action.invoke();
                return;
            }
            default: {
                int i3 = AppExecutor.THREAD_COUNT;
                AppUtilsKt.checkParameterNotNull(action, "$callback");
                action.invoke();
                return;
            }
        }
    }
}
