package loader;

import android.database.ContentObserver;
import android.os.Handler;

import androidx.activity.TaskRunnable;

/** Content observer that a base activity registers; it keeps its owner for the code run on a change. */
public final class LoaderObserver extends ContentObserver {
    public final Object owner;
    public final int kind;

    public LoaderObserver(Object owner, Handler handler, int kind) {
        super(handler);
        this.owner = owner;
        this.kind = kind;
    }

    /** A change on the observed table (the device's calendars after a sync) runs the owner's pending work. */
    @Override
    public void onChange(boolean selfChange) {
        new TaskRunnable(this, 14).run();
    }
}
