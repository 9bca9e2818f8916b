/*
 * Opens the Play purchase screen for the first product returned by a details query, using the
 * shared BillingManager.billingClient and the activity given at construction. Variant 0 is passed
 * for in-app queries and 1 for subscription queries, but both switch branches run the same steps,
 * so the variant does not change the outcome. A non-zero response code, a null or empty list, or a
 * missing client skips the launch, and an exception from launchBillingFlow is printed rather than
 * thrown.
 */
package app.billing;

import android.app.Activity;

import app.utils.AppUtilsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuDetailsLauncher implements SkuDetailsResponseListener {
    /**
     * Every value other than 0 takes the default branch.
     */
    public final int variant;
    public final Activity activity;

    public SkuDetailsLauncher(Activity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        Object obj;
        switch (this.variant) {
            case 0:
                Activity activity = this.activity;
                AppUtilsKt.checkParameterNotNull(activity, "$activity");
                AppUtilsKt.checkParameterNotNull(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0) {
                    List list2 = list;
                    if (list2 != null && !list2.isEmpty()) {
                        // Only the first entry is used; the query names a single id, so the list
                        // holds at most that one product.
                        obj = list.get(0);
                        BillingFlowParams billingFlowParamsBuild = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) obj).build();
                        AppUtilsKt.checkValueNotNull(billingFlowParamsBuild, "build(...)");
                        try {
                            BillingClient billingClient = BillingManager.billingClient;
                            if (billingClient != null) {
                                // The purchase result does not come back here; it arrives later in
                                // BillingManager.onPurchasesUpdated, the listener set on the
                                // client.
                                billingClient.launchBillingFlow(activity, billingFlowParamsBuild);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                Activity activity2 = this.activity;
                AppUtilsKt.checkParameterNotNull(activity2, "$activity");
                AppUtilsKt.checkParameterNotNull(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0) {
                    List list3 = list;
                    if (list3 != null && !list3.isEmpty()) {
                        obj = list.get(0);
                        BillingFlowParams billingFlowParamsBuild2 = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) obj).build();
                        AppUtilsKt.checkValueNotNull(billingFlowParamsBuild2, "build(...)");
                        try {
                            BillingClient billingClient2 = BillingManager.billingClient;
                            if (billingClient2 != null) {
                                billingClient2.launchBillingFlow(activity2, billingFlowParamsBuild2);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
}
