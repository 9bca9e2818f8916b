// Stand-in for Google Play Billing (not served by the registry): query parameters (never sent anywhere).
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder setSkusList(List<String> skus) { return this; }

        public Builder setType(String type) { return this; }

        public SkuDetailsParams build() { return new SkuDetailsParams(); }
    }
}
