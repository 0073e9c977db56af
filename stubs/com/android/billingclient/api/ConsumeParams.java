// Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served here).
package com.android.billingclient.api;

public final class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mToken;

        public Builder setPurchaseToken(String purchaseToken) {
            mToken = purchaseToken;
            return this;
        }

        /**
         * Accepts a null token here, while the real build() throws IllegalArgumentException when
         * no purchase token was set.
         */
        public ConsumeParams build() {
            return new ConsumeParams(mToken);
        }
    }
}
