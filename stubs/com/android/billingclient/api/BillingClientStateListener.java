// Stand-in for Google Play Billing (com.android.billingclient, not served by any registry here): the state listener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
