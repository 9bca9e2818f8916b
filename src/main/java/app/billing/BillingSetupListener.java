/*
 * Receives billing connection state for BillingManager: a setup result with code 0 sets
 * BillingManager.connected and starts a product query for the stored activity, and a disconnect
 * clears the flag so the next startBilling connects again.
 */
package app.billing;

import android.app.Activity;

import app.utils.AppUtilsKt;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class BillingSetupListener implements BillingClientStateListener {
    public final Activity activity;

    public BillingSetupListener(Activity activity) {
        this.activity = activity;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
        BillingManager.connected = false;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        AppUtilsKt.checkParameterNotNull(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            BillingManager.connected = true;
            BillingManager.querySkuDetails(this.activity);
        }
    }
}
