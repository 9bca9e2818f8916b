// Stand-in for Google Play Billing (not served by the registry): purchase-flow parameters (no flow is ever launched).
package com.android.billingclient.api;

public final class BillingFlowParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder setSkuDetails(SkuDetails details) { return this; }

        public BillingFlowParams build() { return new BillingFlowParams(); }
    }
}
