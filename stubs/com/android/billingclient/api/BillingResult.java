// Stand-in for Google Play Billing (not served by the registry): a result code.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) { this.responseCode = responseCode; }

    public int getResponseCode() { return responseCode; }
}
