/*
 * Receives Play Billing query results for ActivityPremium and hands them back to it. One instance
 * serves both listener interfaces, and actionId chooses how a product-details result is handled: 0
 * indexes the products by id into the activity's productDetailsMap and then posts a UI-thread
 * task, while any other value posts the raw list to the UI thread. A SKU-details result instead
 * starts the purchase flow for its first SKU through the activity's billingClient, so that client
 * must be set before such a query is answered.
 */
package calendar.planner.meetingschedule.activities;

import androidx.activity.TaskRunnable;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import app.utils.AppUtilsKt;
import app.async.ActionRunnable;

import java.util.LinkedHashMap;
import java.util.List;

public final class BillingResponseListener implements ProductDetailsResponseListener, SkuDetailsResponseListener {
    /**
     * Selects the branch in onProductDetailsResponse: 0 builds the id map and any other value
     * forwards the list. onSkuDetailsResponse ignores it.
     */
    public final int actionId;
    /**
     * Activity whose fields these callbacks read and replace; UI work for it is posted through
     * runOnUiThread rather than done inline.
     */
    public final ActivityPremium activity;

    public BillingResponseListener(ActivityPremium activityPremium, int actionId) {
        this.actionId = actionId;
        this.activity = activityPremium;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        int actionId = this.actionId;
        ActivityPremium activityPremium = this.activity;
        switch (actionId) {
            case 0: {
                int requestCode = ActivityPremium.requestCode;
                AppUtilsKt.checkParameterNotNull(activityPremium, "this$0");
                AppUtilsKt.checkParameterNotNull(billingResult, "billingResult");
                AppUtilsKt.checkParameterNotNull(list, "productDetailsList");
                // Only response code 0 (BillingResponseCode.OK) is acted on; any failure returns
                // silently and leaves productDetailsMap as it was.
                if (billingResult.getResponseCode() == 0) {
                    Iterable<ProductDetails> iterable = (Iterable) list;
                    // Presizes the map from the list's size so filling it needs no rehash, and
                    // never goes below a capacity of 16; the fallback of 10 applies only to
                    // iterables without a size, and a List always has one.
                    int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    if (mapCapacity < 16) {
                        mapCapacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
                    for (ProductDetails productDetails : iterable) {
                        String productId = productDetails.getProductId();
                        AppUtilsKt.checkNotNullExpressionValue(productId, "getProductId(...)");
                        // Entries keep the order the library returned them in; a repeated product
                        // id replaces the earlier value but keeps its first position.
                        linkedHashMap.put(productId, productDetails);
                    }
                    // The map is replaced rather than merged, so products missing from this
                    // response also disappear from the activity.
                    activityPremium.productDetailsMap = linkedHashMap;
                    // The map is assigned before the task is posted, so the UI task already sees
                    // the new entries.
                    activityPremium.runOnUiThread(new TaskRunnable(activityPremium, 12));
                    return;
                }
                return;
            }
            default: {
                int requestCode = ActivityPremium.requestCode;
                AppUtilsKt.checkParameterNotNull(activityPremium, "this$0");
                AppUtilsKt.checkParameterNotNull(billingResult, "billingResult");
                AppUtilsKt.checkParameterNotNull(list, "productDetailsList");
                if (billingResult.getResponseCode() == 0) {
                    // This branch skips the map and hands the list itself to the posted runnable.
                    activityPremium.runOnUiThread(new ActionRunnable(7, activityPremium, list));
                    return;
                }
                return;
            }
        }
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        int requestCode = ActivityPremium.requestCode;
        ActivityPremium activityPremium = this.activity;
        AppUtilsKt.checkParameterNotNull(activityPremium, "this$0");
        // Unlike the product path, the response code is not checked here; an empty list stops the
        // purchase.
        AppUtilsKt.checkNotNull(list);
        if (!list.isEmpty()) {
            // Only the first SKU in the list is purchased; any further entries are ignored.
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            AppUtilsKt.checkNotNullExpressionValue(build, "build(...)");
            BillingClient billingClient = activityPremium.billingClient;
            // If billingClient was never assigned, the uninitialized-property error path runs
            // instead of a purchase.
            if (billingClient != null) {
                billingClient.launchBillingFlow(activityPremium, build);
            } else {
                AppUtilsKt.throwUninitialized("billingClient");
                throw null;
            }
        }
    }
}
