// Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParams;
    final SkuDetails skuDetails;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParams, SkuDetails skuDetails) {
        this.productDetailsParams = productDetailsParams;
        this.skuDetails = skuDetails;
    }

    /** The product ids this flow would buy. */
    List<String> productIds() {
        List<String> ids = new ArrayList<>();
        for (ProductDetailsParams p : productDetailsParams) ids.add(p.productDetails.getProductId());
        if (skuDetails != null) ids.add(skuDetails.getSku());
        return ids;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> mList = new ArrayList<>();
        private SkuDetails mSku;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            mList = new ArrayList<>(productDetailsParamsList);
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mSku = skuDetails;
            return this;
        }

        /**
         * The flag is dropped in this stub and build() never sees it, whereas the real builder
         * keeps it for the purchase flow.
         */
        public Builder setIsOfferPersonalized(boolean isOfferPersonalized) {
            return this;
        }

        /**
         * Builds with no checks here; the real build() throws IllegalArgumentException when
         * neither product details nor a SKU were set.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(mList, mSku);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails mDetails;
            private String mOfferToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                mDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                mOfferToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(mDetails, mOfferToken);
            }
        }
    }
}
