// Stand-in for Google Play Billing (com.android.billingclient; its library needs Google Play's billing
// service on the device, which can't be had here): the params of a consume; each params class is its own
// builder.
package com.android.billingclient.api;

public class ConsumeParams {

    String purchaseToken;

    public static ConsumeParams newBuilder() {
        return new ConsumeParams();
    }

    public ConsumeParams setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    /**
     * No token-set check, unlike the library's build.
     */
    public ConsumeParams build() {
        return this;
    }
}
