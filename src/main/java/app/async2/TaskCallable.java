/*
 * A Callable whose kind selects the work. Kind 1 runs the argument as a Runnable. Kind 3 calls
 * l_2.a with the argument as a String and Boolean.FALSE, then returns null. Kind 2 and kinds above
 * 3 go to runTask. There, kind 2 either deletes cached crash reports or sends them, depending on a
 * Boolean argument, and any other kind runs CrashlyticsCore background initialization. Target and
 * argument are untyped Objects, so each kind depends on the caller passing matching types.
 */
package app.async2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.l_2;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.crash.DialogHolderB;

public final class TaskCallable implements Callable {
    /**
     * Decides how call and runTask cast target and argument.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((AsyncTaskBase) obj).getClass();
                throw null;
            case 1:
                // The inner switch re-reads the same kind, so here it always equals 1 and takes
                // the Runnable branch.
                switch (this.kind) {
                    case 0:
                    default:
                        l_2 controller = (l_2) obj;
                        l_2.a(controller, (String) this.argument, Boolean.FALSE);
                        break;
                    case 1:
                        ((Runnable) this.argument).run();
                        break;
                }
                return null;
            case 2:
                return runTask();
            case 3:
                // With kind 3, the inner switch falls to default and calls l_2.a with
                // Boolean.FALSE.
                switch (this.kind) {
                    case 0:
                    default:
                        l_2 controller = (l_2) obj;
                        l_2.a(controller, (String) this.argument, Boolean.FALSE);
                        break;
                    case 1:
                        ((Runnable) this.argument).run();
                        break;
                }
                return null;
            default:
                return runTask();
        }
    }

    public final Task runTask() {
        Object obj = this.target;
        switch (this.kind) {
            case 2:
                l_2 controller;
                final Task onSuccessTask;
                // The argument must be a Boolean here. False deletes the reports and true sends
                // them.
                if (!((Boolean) this.argument).booleanValue()) {
                    Logger.getLogger().v("Deleting cached crash reports...");
                    controller = (l_2) ((DialogHolderB) obj).owner;
                    // Only common files accepted by l_2.t are deleted.
                    FilenameFilter filenameFilter = l_2.t;
                    for (File file : controller.g.getCommonFiles(filenameFilter)) {
                        file.delete();
                    }
                    controller.m.removeAllReports();
                    // Completes the controller's pending signal with null. trySetResult does not
                    // throw if the signal was already completed.
                    controller.r.trySetResult(null);
                    // Returns a task that has already succeeded, so callers can chain on it
                    // without waiting.
                    onSuccessTask = Tasks.forResult(null);
                } else {
                    Logger.getLogger().d("Sending cached crash reports...");
                    controller = (l_2) ((DialogHolderB) obj).owner;
                    // Grants data collection permission with the same Boolean, which is true on
                    // this path.
                    controller.b.grantDataCollectionPermission(((Boolean) argument).booleanValue());
                    final Executor executor = controller.e.getExecutor();
                    // Chains on the payload task using the controller's executor. A DialogHolderB
                    // with mode 11 supplies the follow-up work.
                    onSuccessTask = ((Task) ((DialogHolderB) obj).payload).onSuccessTask(executor, new DialogHolderB(this, executor, 11));
                }
                return onSuccessTask;
            default:
                // Other kinds start CrashlyticsCore background initialization, with the argument
                // cast to SettingsProvider.
                return ((CrashlyticsCore) obj).doBackgroundInitialization((SettingsProvider) argument);
        }
    }
}
