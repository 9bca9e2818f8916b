package app.ads;

/**
 * Called once an interstitial is closed, failed or skipped, so the caller can go on.
 */
public interface AdCallback {
    void onComplete();
}
