/*
 * Writes the shared static flag from the billing client's callbacks.
 */
package app.listeners;

import app.billing.BillingManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Keeps BillingManager.connected in step with the billing connection.
 */
public final class ConnectionStateListener implements BillingClientStateListener {
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Code 0 is the billing client's OK response; any other code leaves the flag false.
        BillingManager.connected = billingResult.getResponseCode() == 0;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        BillingManager.connected = false;
    }
}
