// Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> mProducts = new ArrayList<>();

        public Builder setProductList(List<Product> productList) {
            mProducts = new ArrayList<>(productList);
            return this;
        }

        /**
         * Builds even from an empty list here; the real build() throws IllegalArgumentException
         * for an empty product list or one that mixes product types.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(mProducts);
        }
    }

    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String mId;
            private String mType;

            public Builder setProductId(String productId) {
                mId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                mType = productType;
                return this;
            }

            /**
             * No checks here, unlike the real build(), which throws IllegalArgumentException when
             * the product id or product type is missing.
             */
            public Product build() {
                return new Product(mId, mType);
            }
        }
    }
}
