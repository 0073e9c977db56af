/*
 * Connects to Google Play Billing as soon as it is constructed. On a successful connection it
 * queries the facesnap_monthly subscription and launches the purchase sheet for the first result.
 * Control runs init, startBillingConnection, queryProductDetails, then initiatePurchase, chained
 * through asynchronous callbacks, with no public entry points. Purchase results arrive through
 * purchaseUpdateListener, which hands each successful purchase to handlePurchase. The context
 * passed in must be an Activity, since it is cast to one before the flow is launched.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.ai.faceswapapp.facesnap.utils.L
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

class BillingManager(private val context: Context) {

    /**
     * Receives purchase results from the client; only an OK code with a non-null list reaches
     * handlePurchase, while a user cancel and every other code are just logged.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {

            L.v("Billing", "用户取消购买")
        } else {

            L.v("Billing", "购买更新失败: ${billingResult.debugMessage}")
        }
    }

    /**
     * Declared after purchaseUpdateListener so the listener is already initialised when passed to
     * setListener, since property initialisers run in declaration order.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(purchaseUpdateListener)
        .enablePendingPurchases()
        .build()

    /**
     * Runs after both properties above, so the client exists before connecting.
     */
    init {
        L.v("Billing", "init ..........")
        startBillingConnection()
    }

    private fun startBillingConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    queryProductDetails()
                }
            }

            // Only logs; no reconnection is attempted from here.
            override fun onBillingServiceDisconnected() {
                L.v("Billing", "Billing service disconnected")

            }
        })
    }

    private fun queryProductDetails() {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("facesnap_monthly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the first returned product is used; an empty list just logs.
                if (productDetailsList.isNotEmpty()) {
                    val productDetails = productDetailsList[0]
                    L.v("Billing", "有商品:: ${productDetails.productId}   ${productDetails.productType}")


                    initiatePurchase(productDetails)
                } else {

                    L.v("Billing", "商品详情为空，未找到商品")
                }
            } else {

                L.v("Billing", "查询商品详情失败: ${billingResult.debugMessage}")
            }
        }
    }

    private fun initiatePurchase(productDetails: ProductDetails) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // Throws ClassCastException if the manager was built with a non-Activity context.
        val activity = context as Activity

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        L.v("Billing", "调起面板:: ${billingResult.responseCode}  ")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {

            L.v("Billing", "启动购买流程失败: ${billingResult.debugMessage}")
        }
    }

    /**
     * Called once per purchase in a successful update; its only effect is a log line.
     */
    private fun handlePurchase(purchase: Purchase) {

        Log.d("Billing", "购买成功: ${purchase.purchaseToken}")
    }
}
