// Stand-in for Google Play Billing (com.android.billingclient; its library needs Google Play's billing
// service on the device, which can't be had here): the params of a purchases query, its own builder.
package com.android.billingclient.api;

public class QueryPurchasesParams {

    String productType;

    public static QueryPurchasesParams newBuilder() {
        return new QueryPurchasesParams();
    }

    public QueryPurchasesParams setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    /**
     * Returns itself unchecked; Play Billing's build throws when no product type was set.
     */
    public QueryPurchasesParams build() {
        return this;
    }
}
