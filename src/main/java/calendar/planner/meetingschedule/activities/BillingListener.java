/*
 * Receives Play Billing purchase updates; onPurchasesUpdated has an empty body, so every result
 * and purchase list is dropped.
 */
package calendar.planner.meetingschedule.activities;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class BillingListener implements PurchasesUpdatedListener {
    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
    }
}
