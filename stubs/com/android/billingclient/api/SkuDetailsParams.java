// Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    final List<String> skus;
    final String type;

    private SkuDetailsParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> mSkus = new ArrayList<>();
        private String mType;

        public Builder setSkusList(List<String> skusList) {
            mSkus = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            mType = type;
            return this;
        }

        /**
         * No checks here; the real build() throws IllegalArgumentException when the SKU list or
         * type is missing.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(mSkus, mType);
        }
    }
}
