/*
 * When a context becomes available, asks the host's delegate to prepare, then calls restore with
 * the saved-state registry lookup for the "androidx:appcompat" key.
 */
package app.async;

import android.content.Context;

public final class AppCompatContextListener implements contextaware.OnContextAvailableListener {
    public final AppCompatHost activity;

    public AppCompatContextListener(AppCompatHost activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AppCompatHost host = activity;

        AppCompatState delegate = host.getDelegate();
        delegate.prepare();
        delegate.restore(host.getSavedStateRegistry().a("androidx:appcompat"));
    }
}
