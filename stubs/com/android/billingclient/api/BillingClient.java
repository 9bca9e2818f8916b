// Stand-in for Google Play Billing (not served by the registry): billing is unavailable (code 3): no products, no purchases, not premium.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public final class BillingClient {
    private static final BillingResult UNAVAILABLE = new BillingResult(3);

    private BillingClient() {}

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
        public Builder setListener(PurchasesUpdatedListener listener) { return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(); }
    }
}
