// Stand-in for Google Play Billing (not served by the registry): acknowledgement parameters (never sent anywhere).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder setPurchaseToken(String token) { return this; }

        public AcknowledgePurchaseParams build() { return new AcknowledgePurchaseParams(); }
    }
}
