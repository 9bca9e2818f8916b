/*
 * Tracks the billing client connection for ActivityPremium. A disconnect clears
 * isBillingConnected, and a successful setup sets it and calls ActivityPremium.onBillingReady.
 * showSubscriptionResult stores 1 or 0 under "premiumpurchase" and shows the matching toast.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.widget.Toast;

import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class PremiumBillingListener implements BillingClientStateListener {
    public final ActivityPremium activity;

    public PremiumBillingListener(ActivityPremium activityPremium) {
        activity = activityPremium;
    }

    /**
     * Subscribed stores 1 and shows the success text. Any other result stores 0 and shows the
     * cancel text.
     */
    public void showSubscriptionResult(boolean subscribed) {
        Context context = activity;
        if (subscribed) {
            CalendarHelper.putIntPref(1, "premiumpurchase");
            Toast.makeText(context, context.getString(R.string.successfully_subscription), Toast.LENGTH_SHORT).show();
            return;
        }
        CalendarHelper.putIntPref(0, "premiumpurchase");
        Toast.makeText(context, context.getString(R.string.cancel_subscription), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingServiceDisconnected() {
        activity.isBillingConnected = false;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        ActivityPremium activity2 = activity;
        AppUtilsKt.checkParameterNotNull(billingResult, "billingResult");
        try {
            // Response code 0 is the billing library's OK. Any other code leaves
            // isBillingConnected as it was.
            if (billingResult.getResponseCode() == 0) {
                activity2.isBillingConnected = true;
                AppUtilsKt.checkNotNull(activity2.billingClient);
                // An exception here is printed and swallowed, so isBillingConnected can stay true
                // even though onBillingReady failed.
                ActivityPremium.onBillingReady(activity2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
