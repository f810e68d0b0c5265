// Stand-in for Google Play Billing (com.android.billingclient, not served by any registry here): the consume listener.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
