package app.pool;

import app.collection.BasePool;

// Pool whose release and acquire calls are guarded by a single lock.
public final class SyncPool extends BasePool {
    /**
     * Both overrides lock this same public object, so code holding it can run several pool calls
     * as one step.
     */
    public final Object lock = new Object();

    public SyncPool(int i) {
        super(i, 1);
    }

    @Override // app.collection.BasePool
    public final boolean release(Object obj) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(obj);
        }
        return released;
    }

    @Override // app.collection.BasePool
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }
}
