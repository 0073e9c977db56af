// Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served here).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The real class's getType, getTitle and getPriceCurrencyCode are absent here.
 */
public class SkuDetails {
    private final JSONObject mJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return mJson.optString("productId");
    }

    public String getPrice() {
        return mJson.optString("price");
    }

    public long getPriceAmountMicros() {
        return mJson.optLong("price_amount_micros");
    }

    public String getDescription() {
        return mJson.optString("description");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + mJson;
    }
}
