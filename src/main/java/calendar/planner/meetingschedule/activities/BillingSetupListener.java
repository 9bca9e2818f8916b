/*
 * Listens for the Play Billing connection and, once setup reports success, asks for the product
 * details of one monthly subscription. The reply is handed to a PriceLoadListener in mode 3,
 * together with this listener and the Pair given to the constructor.
 */
package calendar.planner.meetingschedule.activities;

import android.util.Pair;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import app.ui.price.PriceLoadListener;

import java.util.Arrays;
import java.util.List;

public final class BillingSetupListener implements BillingClientStateListener {
    public final ActHome activity;
    public final BillingClient billingClient;
    public final Pair callback;

    public BillingSetupListener(ActHome actHome, BillingClient billingClient, Pair eventDao) {
        this.activity = actHome;
        this.billingClient = billingClient;
        this.callback = eventDao;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        try {
            // Response code 0 is BillingClient.BillingResponseCode.OK; any other setup result
            // skips the query and leaves prices unloaded.
            if (billingResult.getResponseCode() == 0) {
                // The list has a single product entry, and "subs" is the subscription product type
                // expected by queryProductDetailsAsync.
                List productIds = Arrays.asList(QueryProductDetailsParams.Product.newBuilder().setProductId("calendar.eventplanner.monthly").setProductType("subs").build());
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productIds).build();
                BillingClient billingClient = this.billingClient;
                // The query is asynchronous, so the prices arrive later on the PriceLoadListener
                // and not in this method.
                billingClient.queryProductDetailsAsync(params, new PriceLoadListener(3, this, this.callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so a lost billing connection causes no action here.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
