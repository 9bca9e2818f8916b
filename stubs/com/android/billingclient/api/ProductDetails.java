// Stand-in for Google Play Billing (not served by the registry): product details; none is ever returned.
package com.android.billingclient.api;

import java.util.List;

/**
 * Abstract in this stub, unlike the final class in Play Billing, whose instances come from product
 * queries.
 */
public abstract class ProductDetails {
    public abstract String getProductId();

    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    public abstract OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails();

    public abstract static class SubscriptionOfferDetails {
        public abstract PricingPhases getPricingPhases();
    }

    public abstract static class PricingPhases {
        public abstract List<PricingPhase> getPricingPhaseList();
    }

    public abstract static class PricingPhase {
        public abstract int getRecurrenceMode();

        public abstract String getFormattedPrice();

        public abstract String getBillingPeriod();
    }

    public abstract static class OneTimePurchaseOfferDetails {
        public abstract String getFormattedPrice();
    }
}
