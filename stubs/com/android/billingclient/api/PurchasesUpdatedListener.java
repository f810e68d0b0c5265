// Stand-in for Google Play Billing (com.android.billingclient; its library needs Google Play's billing
// service on the device, which can't be had here): the purchases listener.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
