// Stand-in for Google Play Billing (com.android.billingclient; its library needs Google Play's billing
// service on the device, which can't be had here): the params of an acknowledgement; each params class is its
// own builder.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {

    String purchaseToken;

    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    /**
     * No token-set check, unlike the library's build.
     */
    public AcknowledgePurchaseParams build() {
        return this;
    }
}
