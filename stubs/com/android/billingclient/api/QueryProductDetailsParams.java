// Stand-in for Google Play Billing (com.android.billingclient; its library needs Google Play's billing
// service on the device, which can't be had here): the params of a product query; each params class is its
// own builder.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {

    List<Product> productList;

    public static QueryProductDetailsParams newBuilder() {
        return new QueryProductDetailsParams();
    }

    public QueryProductDetailsParams setProductList(List<Product> productList) {
        this.productList = productList;
        return this;
    }

    /**
     * Returns itself unchecked, unlike Play Billing's builder, which throws when the product list
     * is missing or empty.
     */
    public QueryProductDetailsParams build() {
        return this;
    }

    public static class Product {

        String productId;
        String productType;

        public static Product newBuilder() {
            return new Product();
        }

        public Product setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Product setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Returns itself unchecked, unlike Play Billing's builder, which throws when the product
         * id or type is missing.
         */
        public Product build() {
            return this;
        }
    }
}
