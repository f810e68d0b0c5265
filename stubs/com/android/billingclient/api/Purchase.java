// Stand-in for Google Play Billing (com.android.billingclient; its library needs Google Play's billing
// service on the device, which can't be had here): a purchase of one product, held by the store until
// consumed.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String productId;
    final String productType;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(ProductDetails product, String purchaseToken) {
        this.productId = product.getProductId();
        this.productType = product.productType;
        this.purchaseToken = purchaseToken;
    }

    public String getOriginalJson() {
        // Only these fields; the library's JSON also has the order id, package name and purchase
        // time.
        return "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + purchaseToken
                + "\",\"purchaseState\":" + PurchaseState.PURCHASED + ",\"acknowledged\":" + acknowledged + "}";
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return "";
    }

    /**
     * Always PURCHASED; the library also reports pending purchases.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }
}
