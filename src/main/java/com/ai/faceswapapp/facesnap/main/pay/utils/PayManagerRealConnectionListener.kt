/*
 * Billing connection callback. On an OK setup result it starts PayManagerReal.queryPurchasesDetail
 * and then runs the optional connectedAction; otherwise it clears PayManagerReal.isBillingInit. A
 * disconnect also clears that flag.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils

import com.ai.faceswapapp.facesnap.utils.L
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class PayManagerRealConnectionListener(
    private val connectedAction: (() -> Unit)?
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // 用于初始化与Google Play Billing服务的连接。它包含两个回调方法：onBillingSetupFinished和onBillingServiceDisconnected。
        L.v(PayManagerReal.TAG, "client connection : ${billingResult.responseCode}")
        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK){
            L.v(PayManagerReal.TAG, "startConnection 连接成功，开始查询商品详情:: ....")
            // The purchase query is issued before connectedAction runs, and connectedAction may be
            // null, in which case nothing more happens.
            PayManagerReal.queryPurchasesDetail()
            connectedAction?.invoke()
        }else{
            PayManagerReal.isBillingInit = false
        }
    }

    override fun onBillingServiceDisconnected() {
        PayManagerReal.isBillingInit = false
    }
}
