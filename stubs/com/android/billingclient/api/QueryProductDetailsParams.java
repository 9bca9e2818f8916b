// Stand-in for Google Play Billing (not served by the registry): query parameters (never sent anywhere).
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        /**
         * This stub drops the list, whereas Play Billing's builder keeps it for the query.
         */
        public Builder setProductList(List<Product> products) { return this; }

        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(); }
    }

    public static final class Product {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            public Builder setProductId(String id) { return this; }

            public Builder setProductType(String type) { return this; }

            public Product build() { return new Product(); }
        }
    }
}
