// Stand-in for Google Play Billing (not served by the registry): query parameters, the products and their type (never sent anywhere).
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    private List<String> skus;
    private String type;

    public static Builder newBuilder() { return new Builder(); }

    public List<String> getSkusList() { return skus; }

    public String getSkuType() { return type; }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) { params.skus = skus; return this; }

        public Builder setType(String type) { params.type = type; return this; }

        public SkuDetailsParams build() { return params; }
    }
}
