// Stand-in for Google Play Billing (not served by the registry): billing is unavailable (code 3): no products, no purchases, not premium.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public class BillingClient {
    private static final BillingResult UNAVAILABLE = new BillingResult(3);
    /** The purchases listener the client is built with, as Play Billing keeps it; no update reaches it here. */
    private PurchasesUpdatedListener listener;

    protected BillingClient() {}

    public static Builder newBuilder(Context context) { return new Builder(); }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> listener.onBillingSetupFinished(UNAVAILABLE));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        post(() -> listener.onSkuDetailsResponse(UNAVAILABLE, new ArrayList<>()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        post(() -> listener.onProductDetailsResponse(UNAVAILABLE, new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { return UNAVAILABLE; }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        post(() -> listener.onAcknowledgePurchaseResponse(UNAVAILABLE));
    }

    /** Purchase updates never come: nothing can be bought. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() {
            BillingClient client = new BillingClient();
            client.listener = listener;
            return client;
        }
    }
}
