/*
 * Receives the billing library's product details answer, looks up one subscription product by a
 * fixed id, and writes its price and a period label into two TextViews. The callback treats target
 * as a BillingSetupListener, whose activity gives the toast its context. It treats extra as a Pair
 * whose first TextView gets the price and whose second gets the label. Both strings come from the
 * offers' pricing phases, and each view is hidden when its string comes out empty.
 */
package app.ui.price;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.BillingSetupListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One callback object serving several listener interfaces. The meaning of target and extra depends
 * on type and on which interface method is called; each method casts them to the types it needs.
 * Only the app's branch (type 3, the monthly subscription price) is built: the others were
 * library internals (Facebook codeless and model download, Firebase messaging, remote config and
 * inject, datatransport scheduling) merged into this class, with no public counterpart.
 */
public final class PriceLoadListener implements ProductDetailsResponseListener {
    // Selects which of the wrapped callbacks this instance performs.
    public final int type;
    public final Object target;
    public final Object extra;

    /**
     * Stores the values without checks. A null target throws NullPointerException at the getClass
     * call when the callback runs.
     */
    public PriceLoadListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        // Both casts assume the constructor got a BillingSetupListener and a Pair of TextViews.
        // Any other object throws ClassCastException here, or later where the pair's members are
        // cast.
        BillingSetupListener billingSetupListener = (BillingSetupListener) this.target;
        Pair viewPair = (Pair) this.extra;
        billingSetupListener.getClass();
        // 0 is the billing library's OK response code; any other code leaves both views untouched.
        if (billingResult.getResponseCode() == 0) {
            // Indexes products by id; if the list holds the same id twice, the later entry wins.
            HashMap hashMap = new HashMap();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                hashMap.put(productDetails.getProductId(), productDetails);
            }
            ProductDetails productDetails2 = (ProductDetails) hashMap.get("calendar.eventplanner.monthly");
            // If the response lacks this product, nothing below runs and the views keep their
            // current state.
            if (productDetails2 != null) {
                TextView textView = ActHome.titleView;
                ActHome activity = billingSetupListener.activity;
                // Throws NullPointerException here when the listener has no activity, before the
                // toast needs it as a context.
                activity.getClass();
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails2.getSubscriptionOfferDetails();
                // str collects the price and str2 the label. Both start empty, and each later
                // offer or phase that sets them overwrites the earlier value.
                String str = "";
                String str2 = str;
                if (subscriptionOfferDetails != null) {
                    Iterator<ProductDetails.SubscriptionOfferDetails> it2 = subscriptionOfferDetails.iterator();
                    while (it2.hasNext()) {
                        List<ProductDetails.PricingPhase> pricingPhaseList = it2.next().getPricingPhases().getPricingPhaseList();
                        // With several phases, a phase of recurrence mode 1 (infinite recurring)
                        // supplies the price and one of mode 2 (finite recurring) supplies the
                        // label. Phases of other modes are skipped.
                        if (pricingPhaseList.size() > 1) {
                            Iterator<ProductDetails.PricingPhase> it3 = pricingPhaseList.iterator();
                            while (it3.hasNext()) {
                                ProductDetails.PricingPhase next = it3.next();
                                int recurrenceMode = next.getRecurrenceMode();
                                if (recurrenceMode == 1) {
                                    str = next.getFormattedPrice();
                                } else if (recurrenceMode == 2) {
                                    // Billing period is an ISO 8601 duration such as P7D, P1W or P1M.
                                    String billingPeriod = next.getBillingPeriod();
                                    if (billingPeriod.contains("D")) {
                                        // P7D gives "7 - Day". A period that contains D but not in
                                        // the form P, digits, D, such as P1M2D, yields an empty
                                        // label.
                                        Matcher matcher = Pattern.compile("P(\\d+)D").matcher(billingPeriod);
                                        if (matcher.find()) {
                                            // parseInt throws NumberFormatException if the digit
                                            // run is too long for an int, which ends the callback.
                                            str2 = Integer.parseInt(matcher.group(1)) + " - Day";
                                        } else {
                                            str2 = "";
                                        }
                                    } else if (billingPeriod.contains("W")) {
                                        Matcher matcher2 = Pattern.compile("P(\\d+)W").matcher(billingPeriod);
                                        if (matcher2.find()) {
                                            str2 = Integer.parseInt(matcher2.group(1)) + " - Week";
                                        } else {
                                            str2 = "";
                                        }
                                    } else if (billingPeriod.contains("M")) {
                                        Matcher matcher3 = Pattern.compile("P(\\d+)M").matcher(billingPeriod);
                                        if (matcher3.find()) {
                                            // Months become days at 30 per month, so P1M gives "30
                                            // - Day" and P3M gives "90 - Day".
                                            str2 = (Integer.parseInt(matcher3.group(1)) * 30) + " - Day";
                                        } else {
                                            str2 = "";
                                        }
                                    } else {
                                        // Any other unit, such as years in P1Y, clears the label.
                                        str2 = "";
                                    }
                                }
                            }
                        } else if (pricingPhaseList.size() == 1) {
                            // A single-phase offer sets only the price; the label keeps whatever
                            // an earlier offer set, or stays empty.
                            str = pricingPhaseList.get(0).getFormattedPrice();
                        }
                    }
                } else {
                    // Without offer details the price also stays empty, so the price view is
                    // hidden and the toast is shown.
                    str2 = "";
                }
                Pair pair = new Pair(str, str2);
                String first = (String) pair.first;
                String second = (String) pair.second;
                // An empty price hides the price view and shows a short toast.
                if (first.isEmpty()) {
                    ((TextView) viewPair.first).setVisibility(View.GONE);
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                } else {
                    ((TextView) viewPair.first).setText(first);
                }
                // An empty label hides the second view without a toast. Neither this branch nor
                // the one above sets a view back to visible.
                if (second.isEmpty()) {
                    ((TextView) viewPair.second).setVisibility(View.GONE);
                } else {
                    ((TextView) viewPair.second).setText(second);
                }
            }
        }
    }
}
