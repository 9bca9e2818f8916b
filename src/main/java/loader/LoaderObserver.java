package loader;

import android.database.ContentObserver;
import android.os.Handler;

/** Content observer that a base activity registers; it keeps its owner for the code run on a change. */
public final class LoaderObserver extends ContentObserver {
    public final Object owner;
    public final int kind;

    public LoaderObserver(Object owner, Handler handler, int kind) {
        super(handler);
        this.owner = owner;
        this.kind = kind;
    }
}
