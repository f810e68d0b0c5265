// Stand-in for Google Play Billing (com.android.billingclient, not served by any registry here): the product details listener.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
