/*
 * Callback interface for billing events; each method has an empty default body, so an implementer
 * overrides only the events it handles.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * description: 支付监听
 */

public interface GoogleBillingListener {

    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    }

    default void onProductDetailsSus(List<ProductDetails> productDetails) {
    }

    default void onConsumeSus(String token) {
    }

}
