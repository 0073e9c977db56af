/*
 * Function object that, when invoked, looks up one subscription product by pid through
 * PayManagerReal.billingClient and opens Google Play's purchase sheet for it on the given
 * activity. The lookup callback posts to App.handler. When the product is found it launches the
 * flow with the product's first subscription offer, and when the query fails it shows a toast with
 * the response code. Being a () -> Unit, it can be passed wherever a no-argument action is
 * expected.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils

import android.app.Activity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

internal class PayManagerRealPurchaseFlow(
    private val pid: String,
    private val activity: Activity) : () -> Unit {
    override fun invoke() {
        L.v(PayManagerReal.TAG, "上边传递过来的pid:: pid: $pid      mPayType: ${PayManagerReal.mPayType}")
        val queryProductDetailsParamsList = mutableListOf<QueryProductDetailsParams.Product>()
        queryProductDetailsParamsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(pid).setProductType(BillingClient.ProductType.SUBS).build())
        val build = QueryProductDetailsParams.newBuilder()
        build.setProductList(queryProductDetailsParamsList)
        // If billingClient is null, the safe call skips the query and nothing else in this method
        // runs.
        PayManagerReal.billingClient?.queryProductDetailsAsync(build.build()){ billingResult, productDetailsList ->
            L.v(PayManagerReal.TAG, "product detail result ${billingResult.responseCode}   商品个数:${productDetailsList?.size}")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                // getOrNull(0) yields null for a null or empty list, so a missing product launches
                // nothing and shows no message.
                val productSearchDetail: ProductDetails? = productDetailsList?.getOrNull(0)
                L.v(PayManagerReal.TAG, "商品ID:: ${productSearchDetail?.productId}   商品名称: ${productSearchDetail?.name}   商品类型:: ${productSearchDetail?.productType}   商品描述:: ${productSearchDetail?.description}")
                App.handler.post {
                    if (productSearchDetail != null) {
                        L.v(PayManagerReal.TAG, "真正调起之前")
                        // Uses the first offer only; a null offer list fails on !! and an empty
                        // one on first(), both thrown inside the posted block.
                        val offerToken = productSearchDetail.subscriptionOfferDetails!!.first().offerToken
                        // Subscription purchases need an offer token in ProductDetailsParams;
                        // setIsOfferPersonalized(true) marks the shown price as personalised.
                        val rlt = PayManagerReal.billingClient?.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productSearchDetail).setOfferToken(offerToken)
                                .build()
                        )).setIsOfferPersonalized(true).build())
                        L.v(PayManagerReal.TAG, "真正调起的时候，返回的结果1:: $rlt")
                        L.v(PayManagerReal.TAG, "真正调起的时候，返回的结果2:: ${rlt?.toString()}")
                        L.v(PayManagerReal.TAG, "真正调起的时候，返回的错误码:: ${rlt?.responseCode}")
                        L.v(PayManagerReal.TAG, "真正调起的时候，设置的token:: $offerToken")
                        L.v(PayManagerReal.TAG, "真正调起的时候，返回的调试内容:: ${rlt?.debugMessage}")
                    }
                }
            }else{
                App.handler.post {
                    XYToastUtil.showMainToast("Error Response Code :: ${billingResult.responseCode} ${billingResult.debugMessage}")
                }
            }
            // Logs the outcome a second time, independent of the posted work above, which may
            // still be pending.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                L.v(PayManagerReal.TAG, "成功了:: code : ${billingResult.responseCode} message : ${billingResult.debugMessage}")
            }else{
                L.v(PayManagerReal.TAG, "失败了:: code : ${billingResult.responseCode} message : ${billingResult.debugMessage}")
            }

        }
    }
}
