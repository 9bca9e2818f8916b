/*
 * Drives a Play Billing purchase of one of three product ids. startBilling builds the shared
 * billingClient once and connects, and once connected querySkuDetails picks one id at random,
 * queries its details and hands the answer to SkuDetailsLauncher, which opens the purchase screen.
 * The connected flag and billingClient are static and are shared with BillingSetupListener and
 * SkuDetailsLauncher. Purchase results come back through onPurchasesUpdated on the single
 * instance, which stores a premium flag and acknowledges each purchased item whose first product
 * id is in the list.
 */
package app.billing;

import android.app.Activity;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.listeners.ConnectionStateListener;
import helpers.CalendarHelper;
import kotlin.random.Random;
import app.utils.AppUtilsKt;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingManager implements PurchasesUpdatedListener {
    public static boolean connected;
    public static BillingClient billingClient;
    public static final List skus = ArraysKt.asList(new String[]{"calendar.eventplanner.lifetime", "calendar.eventplanner.yearly", "calendar.eventplanner.monthly"});
    public static final BillingManager instance = new BillingManager();

    public static void querySkuDetails(Activity activity) {
        int size = skus.size();
        // nextInt(3) returns 0, 1 or 2 with equal chance: index 0 picks the lifetime id, queried
        // as an in-app product with launcher variant 0, and 1 or 2 pick an id queried as a
        // subscription with variant 1.
        String str = (String) skus.get(Random.Default.nextInt(size));
        if (AppUtilsKt.areEqual(str, "calendar.eventplanner.lifetime")) {
            SkuDetailsParams skuDetailsParamsBuild = SkuDetailsParams.newBuilder().setSkusList(CollectionsKt.listOf(str)).setType("inapp").build();
            AppUtilsKt.checkValueNotNull(skuDetailsParamsBuild, "build(...)");
            BillingClient billingClient2 = billingClient;
            if (billingClient2 != null) {
                billingClient2.querySkuDetailsAsync(skuDetailsParamsBuild, new SkuDetailsLauncher(activity, 0));
            }
        } else {
            SkuDetailsParams skuDetailsParamsBuild2 = SkuDetailsParams.newBuilder().setSkusList(CollectionsKt.listOf(str)).setType("subs").build();
            AppUtilsKt.checkValueNotNull(skuDetailsParamsBuild2, "build(...)");
            BillingClient billingClient3 = billingClient;
            if (billingClient3 != null) {
                billingClient3.querySkuDetailsAsync(skuDetailsParamsBuild2, new SkuDetailsLauncher(activity, 1));
            }
        }
    }

    public final void startBilling(Activity activity) {
        AppUtilsKt.checkParameterNotNull(activity, "activity");
        // When already connected it queries right away; otherwise the query waits for the success
        // callback in BillingSetupListener.
        if (!connected) {
            if (billingClient == null) {
                // Built only once, with this object as the purchase listener, so every later
                // purchase result reaches onPurchasesUpdated here.
                billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
            }
            BillingClient billingClient2 = billingClient;
            if (billingClient2 != null) {
                // Two connection requests go out in a row, first with a ConnectionStateListener
                // and then with a BillingSetupListener, and the latter sets connected and starts
                // the query when setup succeeds.
                billingClient2.startConnection(new ConnectionStateListener());
            }
            BillingClient billingClient3 = billingClient;
            if (billingClient3 != null) {
                billingClient3.startConnection(new BillingSetupListener(activity));
                return;
            }
            return;
        }
        querySkuDetails(activity);
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        AppUtilsKt.checkParameterNotNull(billingResult, "billingResult");
        // Any response code other than 0, such as a user cancel, or a null list ends handling
        // without changing anything.
        if (billingResult.getResponseCode() != 0 || list == null) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            ArrayList<String> skus2 = purchase.getSkus();
            AppUtilsKt.checkValueNotNull(skus2, "getSkus(...)");
            // Only the first product id of each purchase is checked; a match stores 1 under
            // premiumpurchase and then acknowledges the purchase.
            if (skus.contains(CollectionsKt.first(skus2))) {
                CalendarHelper.putIntPref(1, "premiumpurchase");
                acknowledge(purchase);
            }
        }
    }

    /**
     * Skips a missing client or an already acknowledged purchase; the result callback ignores the
     * outcome. Play refunds purchases left unacknowledged for three days.
     */
    private static void acknowledge(Purchase purchase) {
        BillingClient billingClient2 = billingClient;
        if (billingClient2 == null || purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        try {
            billingClient2.acknowledgePurchase(params, result -> { });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
