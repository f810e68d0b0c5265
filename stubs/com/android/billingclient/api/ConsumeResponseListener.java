// Stand-in for Google Play Billing (com.android.billingclient; its library needs Google Play's billing
// service on the device, which can't be had here): the consume listener.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
