/*
 * Starts Google Play purchases and consumes finished ones through the client owned by the
 * GoogleBillingManager singleton. onOpenGooglePlay builds the flow parameters, using the first
 * subscription offer when the product has one, registers the listener with the manager and
 * launches the purchase sheet. onConsumeAsync asks the client to consume a purchase by its token
 * and calls the listener back only on success. Both methods do nothing unless the manager reports
 * its client ready.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

/**
 * description: 支付帮助类, works on GoogleBillingManager's client: opens the Google Play purchase
 * sheet for a product and consumes a purchase, reporting to a GoogleBillingListener.
 */
public class GoogleBillHelper {
    /**
     * Uses the manager's tag, so both classes' log lines can be filtered together.
     */
    public static final String TAG = GoogleBillingManager.TAG;

    /**
     * 打开谷歌支付: purchase updates go to listener. Does nothing when the client is not ready.
     */
    public void onOpenGooglePlay(GoogleBillingListener listener, Activity activity, ProductDetails productDetails) {
        // Returns before the listener is set, so it gets no call at all and no sheet appears.
        if (!GoogleBillingManager.getInstance().isReady()) {
            Log.e(TAG, "谷歌支付没有准备好~~~");
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails);
        // 订阅商品需要 offerToken
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        // Only the first offer's token is used; a product with no subscription offers launches
        // without a token.
        if (offers != null && !offers.isEmpty()) {
            builder.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(builder.build()))
                .build();
        // Set before launchBillingFlow, so the listener is already in place when purchase updates
        // arrive.
        GoogleBillingManager.getInstance().setBillingListener(listener);
        BillingResult result = GoogleBillingManager.getInstance().getBillingClient().launchBillingFlow(activity, params);
        // The code only tells whether the sheet could be launched; it is logged, not returned or
        // passed to the listener.
        Log.e(TAG, "调起谷歌支付: " + result.getResponseCode());
    }

    /**
     * 消费商品: on success listener.onConsumeSus gets the purchase token.
     */
    public void onConsumeAsync(GoogleBillingListener listener, Purchase purchase) {
        // When the client is not ready the purchase is left unconsumed and the listener is not
        // called.
        if (!GoogleBillingManager.getInstance().isReady()) {
            return;
        }
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        GoogleBillingManager.getInstance().getBillingClient().consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // On any other code the failure is only logged, so a caller waiting for
                // onConsumeSus hears nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (listener != null) {
                        listener.onConsumeSus(purchaseToken);
                    }
                } else {
                    Log.e(TAG, "消费失败: " + billingResult.getResponseCode());
                }
            }
        });
    }
}
