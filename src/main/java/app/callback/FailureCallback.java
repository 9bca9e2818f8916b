/*
 * Callback with a single no-argument failure notification.
 */
package app.callback;

public interface FailureCallback {
    void onFailure();
}
