// Stand-in for Google Play Billing (not served by the registry): SKU details; none is ever returned.
package com.android.billingclient.api;

public abstract class SkuDetails {}
