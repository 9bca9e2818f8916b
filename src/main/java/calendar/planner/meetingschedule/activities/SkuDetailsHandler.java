/*
 * Receives the Play Billing SKU query result. When the result holds at least one product, it
 * starts the purchase flow in the stored activity for the first SkuDetails; otherwise it closes
 * the given dialog if it is still on screen.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Activity;
import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final Activity activity;
    public final BillingClient billingClient;
    public final Dialog dialog;

    public SkuDetailsHandler(BillingClient billingClient, ActHome actHome, Dialog dialog) {
        this.billingClient = billingClient;
        this.activity = actHome;
        this.dialog = dialog;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        // Response code 0 is BillingResponseCode.OK. A null or empty list also falls to the
        // dismiss branch, so an OK result with no products only closes the dialog. The dialog
        // stays open when the flow is launched.
        if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            this.billingClient.launchBillingFlow(this.activity, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build());
        } else {
            Dialog dialog = this.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
