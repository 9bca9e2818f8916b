/*
 * Sells the premium plans through Play Billing. onCreate wires the plan rows and buttons to
 * PremiumClickListener, marks the monthly plan by clicking its row, then builds a BillingClient
 * whose purchase updates go to BillingManager.instance and opens its connection with
 * PremiumBillingListener. onBillingReady asks for the two subscriptions and the lifetime product,
 * and the answers come back through BillingResponseListener. The price line is then rebuilt from
 * the stored prices through showPrices for the subscriptions or updatePrice for the lifetime plan,
 * following selectedPlan. purchase looks up the chosen product by its id before it can be bought.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;

import app.billing.BillingManager;
import app.ui.bindings.PremiumBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;

import kotlin.Pair;

/**
 * Premium plans: lifetime (1), yearly (2) and monthly (3). Prices come from the billing client;
 * until they arrive the default prices are shown. Continue buys the selected plan.
 */
public final class ActivityPremium extends BaseActivity {
    public static int requestCode;
    public static int premiumFlag;
    public PremiumBinding binding;
    public BillingClient billingClient;
    public boolean isBillingConnected;
    public LinkedHashMap productDetailsMap;
    /**
     * Plan codes follow the class comment: 3 is monthly, 2 yearly and 1 lifetime; monthly is also
     * the row clicked on open.
     */
    public int selectedPlan = 3;
    /**
     * Formatted lifetime price; it stays empty until the one-time product's details arrive, and
     * updatePrice leaves the screen alone while it is empty.
     */
    public String priceText = "";
    public String monthlyPrice = "";
    public String monthlyPeriod = "";
    public String yearlyPrice = "";
    public String yearlyPeriod = "";
    /**
     * Shown on the monthly and yearly lines until the billing client has answered with real
     * prices.
     */
    public String monthlyDefaultPrice = "99";
    public String yearlyDefaultPrice = "999";

    public PremiumBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        binding.closeButton.setOnClickListener(new PremiumClickListener(this, 0));
        binding.monthlyLayout.setOnClickListener(new PremiumClickListener(this, 1));
        binding.yearlyLayout.setOnClickListener(new PremiumClickListener(this, 2));
        binding.privacyText.setOnClickListener(new PremiumClickListener(this, 4));
        binding.termsText.setOnClickListener(new PremiumClickListener(this, 5));
        binding.continueButton.setOnClickListener(new PremiumClickListener(this, 6));
        // Runs the monthly row's listener before any prices exist, so the screen opens with
        // monthly selected and its default price showing.
        binding.monthlyLayout.performClick();
        billingClient = BillingClient.newBuilder(this).setListener(BillingManager.instance).enablePendingPurchases().build();
        // The connection is asynchronous and its outcome reaches PremiumBillingListener; the
        // product queries can only run once the client is ready.
        billingClient.startConnection(new PremiumBillingListener(this));
    }

    // Asks for the subscription prices (shown by showPrices) and the lifetime price (updatePrice).
    public static void onBillingReady(ActivityPremium activity) {
        QueryProductDetailsParams subs = QueryProductDetailsParams.newBuilder().setProductList(Arrays.asList(
                QueryProductDetailsParams.Product.newBuilder().setProductId("calendar.eventplanner.monthly").setProductType("subs").build(),
                QueryProductDetailsParams.Product.newBuilder().setProductId("calendar.eventplanner.yearly").setProductType("subs").build())).build();
        activity.billingClient.queryProductDetailsAsync(subs, new BillingResponseListener(activity, 0));
        QueryProductDetailsParams lifetime = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId("calendar.eventplanner.lifetime").setProductType("inapp").build())).build();
        activity.billingClient.queryProductDetailsAsync(lifetime, new BillingResponseListener(activity, 1));
    }

    // Price and billing period of the phase that recurs without end; empty when there is none.
    public static Pair getPriceDetails(ProductDetails productDetails) {
        if (productDetails.getSubscriptionOfferDetails() != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : productDetails.getSubscriptionOfferDetails()) {
                for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                    // Recurrence mode 1 is ProductDetails.RecurrenceMode.INFINITE_RECURRING. For a
                    // monthly offer with a free trial phase followed by its regular phase, the
                    // trial is skipped and the regular phase is returned, e.g. its formatted price
                    // with billing period P1M. The first matching phase across all offers wins.
                    if (phase.getRecurrenceMode() == 1) {
                        return new Pair(phase.getFormattedPrice(), phase.getBillingPeriod());
                    }
                }
            }
        }
        // One-time products have no subscription offers, so the lifetime product always ends here.
        return new Pair("", "");
    }

    // Shows the selected plan's line again with the prices just loaded.
    public void showPrices() {
        // Clicking the row again rebuilds its price line from the newly loaded values; the
        // lifetime plan (1) is handled by updatePrice instead.
        if (selectedPlan == 3) {
            binding.monthlyLayout.performClick();
        } else if (selectedPlan == 2) {
            binding.yearlyLayout.performClick();
        }
    }

    public void updatePrice() {
        if (selectedPlan == 1 && priceText.length() > 0) {
            binding.priceText.setText(priceText);
        }
    }

    public void dismissPremium() {
        finish();
    }

    // The lifetime plan is a one-time product, the others subscriptions.
    public void purchase(String productId) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(productId))
                .setType(productId.equals("calendar.eventplanner.lifetime") ? "inapp" : "subs").build();
        // The details found come back to BillingResponseListener action 0.
        billingClient.querySkuDetailsAsync(params, new BillingResponseListener(this, 0));
    }
}
