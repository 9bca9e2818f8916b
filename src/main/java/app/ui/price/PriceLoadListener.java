package app.ui.price;

import android.util.Pair;
import android.widget.TextView;
import android.widget.Toast;

import androidx.room.d_2;

import scheduling.DeliveryRecord;
import scheduling.RepositoryHolder;

import sqlite.SqliteDatabase;

import persistence.EventStore;

import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.BillingSetupListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppSettings;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.u_2;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import functions.ResultListener;

import synchronization.ShakeHandler;

import transport.DeliveryStatus;

import holders.ViewPair;

/**
 * One callback object serving several listener interfaces. The meaning of target and extra depends
 * on type and on which interface method is called; each method casts them to the types it needs.
 */
public final class PriceLoadListener implements ResultListener, ProductDetailsResponseListener, ViewIndexingTrigger.OnShakeListener, FileDownloadTask.Callback, ShakeHandler, Deferred.DeferredHandler, Continuation {
    // Selects which of the wrapped callbacks this instance performs.
    public final int type;
    /**
     * Primary captured value. Each callback casts it differently, so a wrong pairing of type and
     * arguments fails with ClassCastException.
     */
    public final Object target;
    /**
     * Secondary captured value, cast per callback like target.
     */
    public final Object extra;

    public PriceLoadListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // functions.ResultListener
    public final Object apply(Object obj) {
        int i = this.type;
        Object obj2 = this.extra;
        Object obj3 = this.target;
        switch (i) {
            // Type 1 runs the SQL text held in target on the given database, with extra as the
            // bind arguments.
            case 1:
                ((SqliteDatabase) obj).executeSql((String) obj3, (Object[]) obj2);
                return null;
            default:
                d_2 helper = (d_2) obj3;
                SqliteDatabase sqliteDatabase = (SqliteDatabase) obj;
                helper.getClass();
                sqliteDatabase.update(null);
                helper.getClass();
                throw null;
        }
    }

    @Override // synchronization.ShakeHandler
    public final Object execute() {
        int i = this.type;
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (i) {
            // Type 6 deletes the events whose ids are in extra. An empty iterable runs no
            // statement at all.
            case 6: {
                RepositoryHolder repositoryHolder = (RepositoryHolder) obj2;
                Iterable iterable = (Iterable) obj;
                EventStore eventStore = (EventStore) repositoryHolder.eventStore;
                eventStore.getClass();
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable);
                    eventStore.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            // Any other type records each map entry as a dropped-delivery record. The key is the
            // name and the value is the dropped count.
            default: {
                RepositoryHolder repositoryHolder = (RepositoryHolder) obj2;
                Map map = (Map) obj;
                repositoryHolder.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Values must be non-null Integers, because unboxing null throws. The count is
                    // widened to long for the record.
                    long intValue = ((Integer) entry.getValue()).intValue();
                    DeliveryStatus deliveryStatus = DeliveryStatus.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    EventStore metricsStore = (EventStore) repositoryHolder.metricsStore;
                    metricsStore.getClass();
                    metricsStore.recordDropped(new DeliveryRecord(key, intValue, deliveryStatus));
                }
                return null;
            }
        }
    }

    /**
     * The same provider is handed to both handlers, target first and then extra.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        ((Deferred.DeferredHandler) this.target).handle(provider);
        ((Deferred.DeferredHandler) this.extra).handle(provider);
    }

    @Override // com.facebook.appevents.internal.FileDownloadTask.Callback
    public final void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).b((ModelManager.TaskHandler) this.target, (Model) this.extra, file);
    }

    /**
     * Fills the price and trial views from the monthly subscription. Any response code other than
     * 0 (OK) leaves both views untouched.
     */
    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        BillingSetupListener billingSetupListener = (BillingSetupListener) this.target;
        ViewPair viewPair = (ViewPair) this.extra;
        billingSetupListener.getClass();
        if (billingResult.getResponseCode() == 0) {
            HashMap hashMap = new HashMap();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                // Products are keyed by id, so a later duplicate id replaces an earlier one.
                hashMap.put(productDetails.getProductId(), productDetails);
            }
            ProductDetails productDetails2 = (ProductDetails) hashMap.get("calendar.eventplanner.monthly");
            // If the monthly product is absent, nothing is shown and no error is reported.
            if (productDetails2 != null) {
                TextView textView = ActHome.textView;
                ActHome activity = billingSetupListener.activity;
                activity.getClass();
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails2.getSubscriptionOfferDetails();
                String str = "";
                String str2 = str;
                if (subscriptionOfferDetails != null) {
                    // Offers are scanned in order, and values from a later offer overwrite those
                    // from an earlier one.
                    Iterator<ProductDetails.SubscriptionOfferDetails> it2 = subscriptionOfferDetails.iterator();
                    while (it2.hasNext()) {
                        List<ProductDetails.PricingPhase> pricingPhaseList = it2.next().getPricingPhases().getPricingPhaseList();
                        if (pricingPhaseList.size() > 1) {
                            Iterator<ProductDetails.PricingPhase> it3 = pricingPhaseList.iterator();
                            while (it3.hasNext()) {
                                ProductDetails.PricingPhase next = it3.next();
                                int recurrenceMode = next.getRecurrenceMode();
                                // Recurrence mode 1 (infinite) supplies the shown price. Mode 2
                                // (finite) supplies the trial length. Mode 3 is ignored.
                                if (recurrenceMode == 1) {
                                    str = next.getFormattedPrice();
                                } else if (recurrenceMode == 2) {
                                    // Billing period is an ISO 8601 duration such as P7D, P1W or P1M.
                                    String billingPeriod = next.getBillingPeriod();
                                    if (billingPeriod.contains("D")) {
                                        // For example, "P7D" gives "7 - Day".
                                        Matcher matcher = Pattern.compile("P(\\d+)D").matcher(billingPeriod);
                                        if (matcher.find()) {
                                            str2 = Integer.parseInt(matcher.group(1)) + " - Day";
                                        } else {
                                            str2 = "";
                                        }
                                    } else if (billingPeriod.contains("W")) {
                                        // For example, "P1W" gives "1 - Week".
                                        Matcher matcher2 = Pattern.compile("P(\\d+)W").matcher(billingPeriod);
                                        if (matcher2.find()) {
                                            str2 = Integer.parseInt(matcher2.group(1)) + " - Week";
                                        } else {
                                            str2 = "";
                                        }
                                    } else if (billingPeriod.contains("M")) {
                                        // A month is counted as 30 days, so "P1M" gives "30 -
                                        // Day". A combined period such as "P1Y2M" does not match
                                        // and gives "".
                                        Matcher matcher3 = Pattern.compile("P(\\d+)M").matcher(billingPeriod);
                                        if (matcher3.find()) {
                                            str2 = (Integer.parseInt(matcher3.group(1)) * 30) + " - Day";
                                        } else {
                                            str2 = "";
                                        }
                                    } else {
                                        str2 = "";
                                    }
                                }
                            }
                        } else if (pricingPhaseList.size() == 1) {
                            str = pricingPhaseList.get(0).getFormattedPrice();
                        }
                    }
                } else {
                    str2 = "";
                }
                Pair pair = new Pair(str, str2);
                String first = (String) pair.first;
                String second = (String) pair.second;
                // An empty price hides the price view (8 is GONE) and shows a short toast (0 is
                // LENGTH_SHORT).
                if (first.isEmpty()) {
                    ((TextView) viewPair.first).setVisibility(8);
                    Toast.makeText(activity, "Something went wrong!", 0).show();
                } else {
                    ((TextView) viewPair.first).setText(first);
                }
                // An empty trial text only hides the trial view, without any message.
                if (second.isEmpty()) {
                    ((TextView) viewPair.second).setVisibility(8);
                } else {
                    ((TextView) viewPair.second).setText(second);
                }
            }
        }
    }

    @Override // com.facebook.appevents.codeless.ViewIndexingTrigger.OnShakeListener
    public final void onShake() {
        CodelessManager.b((FetchedAppSettings) this.target, (String) this.extra);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Cases 10, 11 and the default hand the captured values and this task to the named helpers
        // and return what they return.
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (this.type) {
            case 9:
                u_2 store = (u_2) obj2;
                String str2 = (String) obj;
                // The removal is done under the store's own lock, so other code that locks the
                // store does not see it half-applied.
                synchronized (store) {
                    store.b.remove(str2);
                }
                // The incoming task is returned unchanged, so the chain keeps its original result.
                return task;
            case 10:
                return ConfigFetchHandler.d((ConfigFetchHandler) obj2, (Date) obj, task);
            case 11:
                return ConfigFetchHandler.e((ConfigFetchHandler) obj2, (Map) obj, task);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) obj2, (Task) obj, task);
        }
    }
}
