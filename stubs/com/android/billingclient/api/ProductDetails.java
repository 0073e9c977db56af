// Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served here).
// A subscription product with one offer of one pricing phase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String mProductId;
    private final String mProductType;
    private final String mTitle;
    private final String mName;
    private final String mDescription;
    private final List<SubscriptionOfferDetails> mOffers;

    /**
     * Takes plain fields instead of parsing the store's JSON as the real class does, and always
     * builds one subscription offer with one pricing phase, even for in-app products, where the
     * real getSubscriptionOfferDetails() gives null.
     */
    ProductDetails(String productId, String productType, String name, String description,
                   String formattedPrice, long priceAmountMicros, String currencyCode, String billingPeriod) {
        mProductId = productId;
        mProductType = productType;
        mName = name;
        // The title is the name plus a fixed suffix in this stub; the real one is whatever title
        // the store sends.
        mTitle = name + " (FaceSnap)";
        mDescription = description;
        PricingPhase phase = new PricingPhase(formattedPrice, priceAmountMicros, currencyCode, billingPeriod);
        // The offer token is "offer-" followed by the product id here, unlike the opaque token the
        // store issues in the real class.
        mOffers = Collections.singletonList(
                new SubscriptionOfferDetails("offer-" + productId, new PricingPhases(Collections.singletonList(phase))));
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductType() {
        return mProductType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return mOffers;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + mProductId + "', productType='" + mProductType + "', title='" + mTitle + "'}";
    }

    public static final class SubscriptionOfferDetails {
        private final String mOfferToken;
        private final PricingPhases mPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases phases) {
            mOfferToken = offerToken;
            mPhases = phases;
        }

        public String getOfferToken() {
            return mOfferToken;
        }

        public PricingPhases getPricingPhases() {
            return mPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> mList;

        PricingPhases(List<PricingPhase> list) {
            mList = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return mList;
        }
    }

    public static final class PricingPhase {
        private final String mFormattedPrice;
        private final long mPriceAmountMicros;
        private final String mCurrencyCode;
        private final String mBillingPeriod;

        PricingPhase(String formattedPrice, long priceAmountMicros, String currencyCode, String billingPeriod) {
            mFormattedPrice = formattedPrice;
            mPriceAmountMicros = priceAmountMicros;
            mCurrencyCode = currencyCode;
            mBillingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return mFormattedPrice;
        }

        public long getPriceAmountMicros() {
            return mPriceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return mCurrencyCode;
        }

        public String getBillingPeriod() {
            return mBillingPeriod;
        }
    }
}
