// Stand-in for Google Play Billing (com.android.billingclient; its library needs Google Play's billing
// service on the device, which can't be had here): a product of the store, with one offer at one price.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class ProductDetails {

    private final String productId;
    final String productType;
    private final String formattedPrice;

    ProductDetails(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.formattedPrice = formattedPrice;
    }

    public String getProductId() {
        return productId;
    }

    /** A one-time product's offer, null for a subscription. */
    public PricingPhase getOneTimePurchaseOfferDetails() {
        return productType.equals(BillingClient.ProductType.INAPP) ? new PricingPhase() : null;
    }

    /** A subscription's offers, null for a one-time product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return productType.equals(BillingClient.ProductType.SUBS) ? Collections.singletonList(new SubscriptionOfferDetails()) : null;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + ", " + productType + ", " + formattedPrice + "}";
    }

    public class SubscriptionOfferDetails {
        public String getOfferToken() {
            // Built from the product id here; the library's offer tokens are opaque strings from
            // the store.
            return productId + ".offer";
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases();
        }
    }

    public class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() {
            // Always one phase here; the library can list several, such as a trial before the full
            // price.
            return Collections.singletonList(new PricingPhase());
        }
    }

    public class PricingPhase {
        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
