/*
 * Wraps Google Play Billing for subscriptions in one process-wide object. It connects a
 * BillingClient, loads price details for four subscription ids into caches, launches the purchase
 * flow, and turns purchase results into a locally stored VIP flag, an estimated end date and
 * event-bus notifications. init must run first, because it builds billingClient; before that, the
 * client calls here go through billingClient? and do nothing. Each successful connection calls
 * queryPurchasesDetail, which refills the caches that processPurchases and the price getters read;
 * those getters return "" until an entry for the id exists. Purchases arrive from
 * queryPurchasesAsync (restore paths) or from the billing flow (onPurchasesUpdated), and both lead
 * to handlePurchase, which acknowledges the purchase, calls setVipState and records the end date.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils

import android.app.Activity
import android.content.Context
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.event.EventPaySuccess
import com.ai.faceswapapp.facesnap.main.setup.bean.EventChangeVip
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Currency
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Acts as the listener for three kinds of billing callback: purchase updates via setListener in
 * init, purchase queries in the restore methods, and acknowledgements in handlePurchase, so `this`
 * is passed to each of those calls.
 */
object PayManagerReal:PurchasesUpdatedListener, PurchasesResponseListener,AcknowledgePurchaseResponseListener {
    /**
     * Stays null until init builds it. While it is null, startConnection, the restore methods and
     * processPurchases run no billing work, and isProductDetailFeatureSupport reports false.
     */
    internal var billingClient: BillingClient? = null
    /**
     * Set to true before the client is built, so any later init call returns early and keeps the
     * first client and listener.
     */
    internal var isBillingInit = false
    /**
     * Replaced on every init call, even one that returns early. showValidToast uses it to resolve
     * string resources, and it lives as long as the process because it is held in an object.
     */
    private var mContext:Context? = null
    /**
     * Armed by restore_click and read by showRestoreToast, which clears it after posting one
     * toast. A plain restore leaves it alone, so no toast appears then unless a restore_click is
     * still pending.
     */
    private var mShowToast = false;

     var TAG = "PayManagerRealLog"
     /**
      * processPurchases sets it to the caller's pay type, and onPurchasesUpdated resets it to -1
      * on cancel or failure. It is internal so that other code in the module can read which
      * purchase is in progress.
      */
     internal var mPayType = -1 //正在支付的类型
     /**
      * Passed as type_from to handlePurchase by the query path; in that path, a purchase that is
      * not yet PURCHASED produces no toast.
      */
     var HANDLE_PURCHASE_TYPE_AUTO_QUERY = 0
     /**
      * Passed by onPurchasesUpdated; only this value makes handlePurchase show the failure toast
      * for a purchase that is not PURCHASED.
      */
     var HANDLE_PURCHASE_TYPE_USER_PAY = 1

     /**
      * Callback type whose instance init stores alongside the client.
      */
     interface IOnPurchaseUpdateListener {
        fun onPurchaseSuccess()
    }

    private var iOnPurchaseUpdateListener: IOnPurchaseUpdateListener? = null
    /**
     * Call once with a long-lived context before any other method. The first call builds the
     * client and starts a connection; later calls only swap mContext.
     */
    fun init(context: Context, iOnPurchaseUpdateListener: IOnPurchaseUpdateListener) {
        mContext = context
        L.v(
            TAG,
            "初始化:: ...."
        )
        // A repeated call returns here, after mContext was already replaced, so the listener and
        // client from the first call stay in place.
        if (isBillingInit) {
            L.v(
                TAG,
                "已经初始化:: ...."
            )
            return
        }
        isBillingInit = true
        L.v(
            TAG,
            "第一次初始化:: ...."
        )
        this.iOnPurchaseUpdateListener = iOnPurchaseUpdateListener
        // enablePendingPurchases lets the library report purchases in the PENDING state.
        // handlePurchase treats these as not purchased, and shows a failure toast when they come
        // from the pay flow.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this@PayManagerReal)
            .enablePendingPurchases()
            .build()
        // The action is empty, but a successful connection still runs queryPurchasesDetail, so the
        // price caches start loading right after init.
        startConnection { }
    }

    /**
     * If the client is already ready, it runs connectedAction and then queryPurchasesDetail at
     * once, on the caller's thread. If not, it starts a connection and runs both only when setup
     * returns OK. On a failed setup the action is dropped without any callback, and callers get no
     * error.
     */
    private fun startConnection(connectedAction:(()->Unit)?) {
        L.v(
            TAG,
            "startConnection:: 开始连接: " + billingClient?.isReady
        )
        // isReady is checked so that a ready client is not asked to connect again. Either branch
        // ends with a fresh details query, so every restore or purchase also reloads prices.
        if (billingClient != null && billingClient!!.isReady) {
            L.v(
                TAG,
                "client ready"
            )
            connectedAction?.invoke()
            queryPurchasesDetail()
        } else {
            L.v(
                TAG,
                "startConnection:: 还没准备好，重新开始初始化"
            )
            // With a null client this whole call is skipped, so connectedAction never runs.
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        connectedAction?.invoke()
                        queryPurchasesDetail()
                    }
                }

                // Nothing reconnects here; the next caller that goes through startConnection finds
                // isReady false and connects again.
                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    /**
     * Queries SUBS purchases after making sure the client is connected. onQueryPurchasesResponse
     * handles the answer, and it can clear VIP when nothing matching is found.
     */
    fun  restore() {
        L.v(
            TAG,
            "restore:: 重新连接"
        )
        startConnection {
            val queryPurchasesParams: QueryPurchasesParams =
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build()
            billingClient?.queryPurchasesAsync(
                queryPurchasesParams,
                this@PayManagerReal
            )
        }

    }

    /**
     * Same query as restore, but with show_toast true the result also shows a single success or
     * failure toast through showRestoreToast.
     */
    fun restore_click(show_toast:Boolean) {
        L.v(
            TAG,
            "restore:: 外部调用-重新连接"
        )

        // Set before the async query so the flag is already in place when onQueryPurchasesResponse
        // runs.
        mShowToast = show_toast

        startConnection {
            val queryPurchasesParams: QueryPurchasesParams =
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build()
            billingClient?.queryPurchasesAsync(
                queryPurchasesParams,
                this@PayManagerReal
            )
        }
    }

    /**
     * Rebuilds VIP state from the store's view of current subscriptions. With OK and an empty
     * list, or no purchase naming one of the four ids, VIP is cleared. Example: one purchase whose
     * products contain "facesnap_monthly" sets hasProduct and goes to handlePurchase. Any non-OK
     * code leaves the VIP flag untouched and goes to handleQueryError.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        L.v(
            TAG,
            "获取订阅详情: onQueryPurchasesResponse : " + billingResult.responseCode
        )
        L.v(
            TAG,
            "获取订阅详情: purchases : " + purchases.size
        )
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // An empty list counts as "not subscribed", so a restore on a device with no
            // subscription turns VIP off.
            if (purchases.isEmpty()) {
                //没有查询到订阅，清理掉会员标志
                L.v(
                    TAG,
                    "onQueryPurchasesResponse : 没有查询到会员信息 11111 "
                )
                setVipState(false)
                showRestoreToast(false);
            } else {
                L.v(
                    TAG,
                    "onQueryPurchasesResponse 查询恢复购买订阅的信息: " + purchases.size
                )
                var hasProduct = false
                // Every purchase in the list is checked, so two matching purchases lead to two
                // handlePurchase calls and two VIP writes.
                for (p in purchases) {
                    L.v(
                        TAG,
                        "onQueryPurchasesResponse : " + p.products?.first()
                    )
                    L.v(
                        TAG,
                        "getPurchaseToken: " + p.purchaseToken
                    )
                    L.v(
                        TAG,
                        "getSignature: " + p.signature
                    )
                    p.products?.forEachIndexed { index, product ->
                        L.v(
                            TAG,
                            "输出查询的商品详情:: $index   $product "
                        )
                    }
                    // A purchase counts when any of its products is one of the four ids; purchases
                    // for other products are ignored.
                    if (p.products.contains("facesnap_yearly")  //年订阅
                        || p.products.contains("facesnap_monthly")  //月订阅
                        || p.products.contains("facesnap_weelky")  //周订阅
                        || p.products.contains("facesnap_yearly_discount")  //年订阅折扣
                    ) {
                        L.v(
                            TAG,
                            "onQueryPurchasesResponse:: 产品包含了订阅的信息: "
                        )
                        // Set even when handlePurchase later finds the purchase not PURCHASED (for
                        // example PENDING). In that case VIP is neither cleared here nor set
                        // there, and no restore toast is shown.
                        hasProduct = true //标志是否已经订阅
                        handlePurchase(
                            p,
                            HANDLE_PURCHASE_TYPE_AUTO_QUERY
                        )
                    }
                }
                // Reached only after the loop, so VIP is cleared only when none of the listed
                // purchases matched.
                if (!hasProduct) {
                    L.v(
                        TAG,
                        "onQueryPurchasesResponse : 已经订阅商品: " + hasProduct + " "
                    )
                    setVipState(false)
                    showRestoreToast(false);
                } else {
                    L.v(
                        TAG,
                         "onQueryPurchasesResponse : 没有查询到会员信息 " + hasProduct + " "
                    )
                }
            }
        } else {
            // Only logs or toasts; mShowToast stays armed, so a later successful restore can still
            // show the pending toast.
            handleQueryError(billingResult)
        }
    }

    /**
     * The toast is posted to the app handler. The flag is cleared right away, on the calling
     * thread, so the first call after arming wins: with two matching purchases, only the first
     * success toast appears.
     */
    private fun showRestoreToast(has_purchased:Boolean){
        if (mShowToast) {
            App.getHandler().post {
                if (has_purchased) {
                    showValidToast(R.string.tips_pay_resotre_successful,"Restore Successfully.");
                } else {
                    showValidToast(R.string.tips_pay_restore_failed,"Restore Unsuccessfully");
                }
            }
            mShowToast = false;
        }
    }

    /**
     * Logs the code. Only BILLING_UNAVAILABLE shows a toast, with fixed English text that does not
     * come from resources.
     */
    private fun handleQueryError(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> L.v(
                TAG,
                "onQueryPurchasesResponse : USER_CANCELED"
            )
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                L.v(
                    TAG,
                    "onQueryPurchasesResponse : BILLING_UNAVAILABLE"
                )
                // showMainToast is called straight from the callback thread, without posting to
                // App.getHandler().
                XYToastUtil.showMainToast("not surport")

            }
            else -> L.v(
                TAG,
                "onQueryPurchasesResponse : other code: " + billingResult.responseCode
            )
        }
    }

    //pid 要购买的商品id
     fun processPurchases(activity:Activity,pid:String,payType:Int) {
        // Records the pay type, then, once connected, looks up cached details for pid.
        // ProductDetails wins over SkuDetails. When neither cache holds pid (for example, details
        // not loaded yet), no flow starts and the caller gets no feedback. The outcome arrives
        // later in onPurchasesUpdated.
        mPayType = payType
        startConnection {
            // Both caches are filled by queryPurchasesDetail on earlier connections, so a purchase
            // started straight after init may find them empty.
            val productDetails = productsDetailCacheMap[pid]
            val skuDetails = skuDetailCacheMap[pid]
            val billingFlowParams = if (productDetails != null) {
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                // Takes the first offer in library order. Without any offer, the params are built
                // without an offer token.
                val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
                if (offerToken != null) {
                    productDetailsParams.setOfferToken(offerToken)
                }
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams.build()))
                    .build()
            } else if (skuDetails != null) {
                BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
            } else {
                null
            }
            // launchBillingFlow's returned BillingResult is not examined; errors surface only
            // through onPurchasesUpdated.
            if (billingFlowParams != null) {
                billingClient?.launchBillingFlow(activity, billingFlowParams)
            }
        }
    }
    /**
     * Result of a flow started by processPurchases. With OK and a list, purchases naming one of
     * the four ids go to handlePurchase as user payments. A cancel or any other outcome, including
     * OK with a null list, only resets mPayType to -1.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // An OK code with a null list fails this test and falls to the final else branch.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                L.v(
                    TAG,
                    "onPurchasesUpdated : " + purchase.products.first()
                )

                // The same four ids as onQueryPurchasesResponse, so a purchase of any other
                // product leaves VIP unchanged.
                if (purchase.products.contains("facesnap_yearly")  //年订阅
                    || purchase.products.contains("facesnap_monthly")  //月订阅
                    || purchase.products.contains("facesnap_weelky")  //周订阅
                    || purchase.products.contains("facesnap_yearly_discount")  //年订阅折扣
                ) {
                    //请求购买 才有此回调
                    handlePurchase(purchase,HANDLE_PURCHASE_TYPE_USER_PAY)
                }
                L.v(
                    TAG,
                    "getPurchaseToken: " + purchase.purchaseToken
                )
                L.v(
                    TAG,
                    "getSignature: " + purchase.signature
                )
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            L.v(
                TAG,
                "onPurchasesUpdated : USER_CANCELED"
            )
            // No toast is shown on cancel or failure here; only mPayType and the log change.
            mPayType = -1
            //用户手动取消此请求
        } else {
            //其他原因导致请求失败
            mPayType = -1
            L.v(
                TAG,
                "onPurchasesUpdated : other code: " + billingResult.responseCode + " "
            )
        }
    }

    /**
     * Only PURCHASED counts. A new purchase is acknowledged and VIP is set at once, before the
     * acknowledgement result arrives. An already acknowledged one just sets VIP. Both then store
     * the end date and show the restore toast if it is armed.
     */
    private fun handlePurchase(purchase: Purchase,type_from:Int) {
        L.v(
            TAG,
            "handlePurchase:: 查询用户订阅的信息: "
        )
        L.v(
            TAG,
            "handlePurchase:: purchase.purchaseState 订阅状态: " + purchase.purchaseState + " "
        )
        // PENDING or unspecified states fall to the else branch; only the pay flow (type_from
        // USER_PAY) reports them as a failed subscription.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            L.v(
                TAG,
                "onQueryPurchasesResponse : 没有查询到会员信息 33333  " + purchase.isAcknowledged
            )
            // Acknowledgement is done once per purchase token. onAcknowledgePurchaseResponse
            // receives its result and may set VIP to false again if it fails.
            if (!purchase.isAcknowledged) {
                L.v(
                    TAG,
                    "onQueryPurchasesResponse : 没有查询到会员信息 4444"
                )
                //没有确认过，先确认购买
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient?.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    this
                )
                // VIP turns on optimistically here, so the UI updates before the store confirms
                // the acknowledgement.
                setVipState(true)
                getPurchaseExpiredTime(purchase)
                showRestoreToast(true)
            } else {
                L.v(
                    TAG,
                    "onQueryPurchasesResponse : 没有查询到会员信息 55555"
                )
                //已经是会员
                setVipState(true)
                showRestoreToast(true)
                //保存会员过期时间
                getPurchaseExpiredTime(purchase)
            }
        } else {
            // From the query path (AUTO_QUERY) a non-purchased state is silent.
            if (type_from == HANDLE_PURCHASE_TYPE_USER_PAY) {
                showValidToast(R.string.tips_pay_subscription_failed,"Subscription Failed.")
            }
        }
    }

    /**
     * Posts to the app handler and picks the text by fallback: the resource from mContext if that
     * is a valid activity, else the resource from MainActivity's instance, else default_str. A
     * toast is shown in all three cases.
     */
    private fun showValidToast(str_id:Int,default_str:String){
        App.getHandler().post {
            var str = default_str
            if (OpenContextUtils.isActivityValid(mContext)) {
                val tmp = mContext?.resources?.getString(str_id)
                if (tmp != null) {
                    str = tmp
                }
                XYToastUtil.show(str)
            } else if (OpenContextUtils.isActivityValid(MainActivity.getInstance())) {
                val tmp = MainActivity.getInstance()?.resources?.getString(str_id)
                if (tmp != null) {
                    str = tmp
                }
                XYToastUtil.show(str)
            }else{
                XYToastUtil.show(str)
            }
        }
    }

    /**
     * Works out a local end date: purchaseTime from the purchase JSON plus a fixed length per
     * productId, formatted as yyyy-MM-dd and stored with VipLocalConfigUtil. An empty JSON or a
     * missing purchaseTime stores "". A purchase that is not PURCHASED stores nothing.
     */
    private fun getPurchaseExpiredTime(p: Purchase) {
        L.v(
            TAG,
            "getPurchaseExpiredTime : 获取过期时间 : " + p.purchaseState
        )
        if (p.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val originalJson = p.originalJson

            if (!StringChecker.isEmpty(originalJson)) {
                // JSONObject throws JSONException on malformed text, and getString throws if
                // "productId" is absent. Neither is caught here, so the exception reaches
                // handlePurchase's caller.
                val jsonObject = JSONObject(originalJson)
                val productId = jsonObject.getString("productId")
                // The base is the purchase moment in epoch milliseconds; -1 is the marker for a
                // missing field, checked just below.
                val expiryTimeMillis = jsonObject.optLong("purchaseTime",-1)
                L.v(TAG, "getPurchaseExpiredTime : 获取过期时间originalJson : $originalJson");
                L.v(TAG, "getPurchaseExpiredTime : 获取过期时间jsonObject : $jsonObject");
                L.v(TAG, "getPurchaseExpiredTime : 获取过期时间expiryTimeMillis : $expiryTimeMillis");
                if (expiryTimeMillis == -1L){
                    VipLocalConfigUtil.putVipTime("")
                } else {
                    //转化时间计算
                    var vip_time_mills = 86400000L
                    // Example: purchaseTime 1_700_000_000_000 with "facesnap_monthly" adds 30 ×
                    // 86_400_000 = 2_592_000_000, giving 1_702_592_000_000 before formatting.
                    if (productId != null) {
                        when(productId){
                            "facesnap_weelky" -> {
                                vip_time_mills = 86400000 * 7L;
                            }
                            "facesnap_monthly" -> {
                                vip_time_mills = 86400000 * 30L;
                            }
                            "facesnap_yearly" -> {
                                vip_time_mills = 86400000 * 365L;
                            }
                            "facesnap_yearly_discount" -> {
                                vip_time_mills = 86400000 * 365L;
                            }
                        }
                    }
                    // Renewals are not seen here; the date comes from this purchase's time only,
                    // so it is refreshed only when a later query or purchase calls this method
                    // again.
                    val expiryDate = Date(expiryTimeMillis + vip_time_mills)
                    // 定义日期格式
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // 将日期转换为指定格式的字符串
                    val formattedDate = dateFormat.format(expiryDate)
                    L.v(TAG, "getPurchaseExpiredTime : 获取过期时间expiryDate : $expiryDate");
                    L.v(TAG, "getPurchaseExpiredTime : 获取过期时间dateFormat : $dateFormat");
                    L.v(TAG, "getPurchaseExpiredTime : 获取过期时间formattedDate : $formattedDate");
                    VipLocalConfigUtil.putVipTime(formattedDate)
                }

            }else{
                // An empty JSON also blanks the stored time, so stale dates do not survive.
                VipLocalConfigUtil.putVipTime("")
            }
        }else{
            L.v(
                TAG,
                "getPurchaseExpiredTime : 获取过期时间失败 : " + p.purchaseState
            )
        }
    }

    /**
     * Final word on a new purchase: OK confirms VIP again and posts the events a second time,
     * while any other code turns VIP off.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        L.v(
            TAG,
            "onAcknowledgePurchaseResponse:: 真正购买成功了: " + billingResult.responseCode
        )
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            //成功了
            L.v(
                TAG,
                "成功了 ... " + billingResult.toString()
            )
            L.v(
                TAG,
                "onQueryPurchasesResponse : 没有查询到会员信息 66666"
            )
            setVipState(true)
        } else {
            //不成功
            L.v(
                TAG,
                "失败了 ... " + billingResult.responseCode + "    " + billingResult.toString()
            )
            L.v(
                TAG,
                "onQueryPurchasesResponse : 没有查询到会员信息 777777"
            )
            // This can undo the VIP state that handlePurchase set a moment earlier for the same
            // purchase.
            setVipState(false)
        }
    }

    /**
     * Writes the flag synchronously, then posts EventChangeVip and, for true, EventPaySuccess to
     * the app handler. A new purchase whose acknowledgement succeeds therefore posts
     * EventPaySuccess twice: once from handlePurchase and once from onAcknowledgePurchaseResponse.
     */
    fun setVipState(is_vip:Boolean){
        L.v(
            TAG,
            "设置vip状态:: "+is_vip
        )
        // The local flag is written before any event is posted, so handlers that read it see the
        // new value.
        VipLocalConfigUtil.setIsVipForLocal(is_vip);

        // Posted rather than sent directly, because billing callbacks may arrive off the handler's
        // thread.
        App.getHandler().post {
            val eventChangeVip = EventChangeVip()
            OpenEventBusUtil.post(eventChangeVip)
        }

        if(is_vip){
            App.getHandler().post {
                L.v(
                    TAG,
                    "发送vip订阅真正成功的订阅:: "
                )

                val eventPaySucess = EventPaySuccess()
                OpenEventBusUtil.post(eventPaySucess)
            }
        }

        L.v(
            TAG,
            "发送vip订阅成功的广播:: "
        )
    }

    /*****************************谷歌新版查询商品信息代码*******************************/
    internal fun queryPurchasesDetail() {
        // Posted to the app handler, so the feature check and the query start after the current
        // connection callback returns. The feature check decides whether the ProductDetails or the
        // SkuDetails API fills its cache.
        L.v(
            TAG,
            "queryPurchasesDetail:: 开始查询详情..."
        )
        App.getHandler().post {
            // If the client cannot confirm PRODUCT_DETAILS support, the legacy SKU path is used
            // and productsDetailCacheMap stays as it was.
            if (isProductDetailFeatureSupport()) {
                L.v(
                    TAG,
                    "isProductDetailFeatureSupport:: 支持..."
                )
                // The same four ids are used by both query paths and by the purchase filters
                // above.
                queryProducts(
                    listOf(
                        "facesnap_yearly",
                        "facesnap_monthly",
                        "facesnap_weelky",
                        "facesnap_yearly_discount"
                    )
                )
            } else {
                L.v(
                    TAG,
                    "isProductDetailFeatureSupport:: 不支持，开始查询querySku..."
                )
                querySku()
            }
        }

    }
    //我们的商品信息的缓存集合
    private val productsDetailCacheMap =
        HashMap<String, ProductDetails>()
    /**
     * Returns the store's formatted text for the first pricing phase of pid's first offer, for
     * example a price string with its currency sign. It returns "" when pid is not cached, has no
     * offers or no phases. On the SKU path it returns SkuDetails.price, which can be null only if
     * the cached value is null.
     */
    fun getRealPriceWithPrefix(pid: String): String? {
        L.v(
            TAG,
            "getRealPriceWithPrefix:: 获取价格格式 - 产品id :: " + pid
        )
        if (isProductDetailFeatureSupport()) {
            L.v(
                TAG,
                "getRealPriceWithPrefix:: 支持正规的商品详情的查看: " + pid + " "
            )
            // Scanning for an equal key gives the same result as a direct map lookup; each key
            // appears once.
            for ((key, productDetails) in productsDetailCacheMap) {
                L.v(
                    TAG,
                    "getRealPriceWithPrefix:: 商品详情列表的key:: " + key + " "
                )
                if (key == pid) {
                    //展示价格
                    val subscriptionOfferDetails: MutableList<ProductDetails.SubscriptionOfferDetails>? =
                        productDetails?.subscriptionOfferDetails
                    L.v(
                        TAG,
                        "getRealPriceWithPrefix:: subscriptionOfferDetails:: " + subscriptionOfferDetails?.size + " "
                    )
                    // A product without subscription offers shows as an empty price instead of
                    // falling through.
                    if (subscriptionOfferDetails.isNullOrEmpty()) {
                        return ""
                    }
                    val pricingPhaseList: MutableList<ProductDetails.PricingPhase>? =
                        subscriptionOfferDetails[0]?.pricingPhases?.pricingPhaseList
                    if (pricingPhaseList != null && pricingPhaseList.size > 0) {
                        val pricingPhase: ProductDetails.PricingPhase = pricingPhaseList[0]
                        //主要的
                        val price = pricingPhase.formattedPrice
                        //订阅周期周期"P1M"（一个月）、"P1Y"（一年）
                        val billingPeriod = pricingPhase.billingPeriod
                        // Micros are millionths of the currency unit: 4_990_000 means 4.99.
                        val priceAmountMicros = pricingPhase.priceAmountMicros //以1单位的货币的百万分之一定义的价格 1*1,000,000
                        val currencyCode = pricingPhase.priceCurrencyCode
                        // The symbol is used only in the logs below. Currency.getInstance throws
                        // IllegalArgumentException for an unknown code, and there is no try block
                        // around this call.
                        var symbols = "空"
                        if(!StringChecker.isEmpty(currencyCode)){
                            val currency = Currency.getInstance(currencyCode)
                            symbols = currency.symbol
                        }

                        //其他乱七八糟
                        L.v(
                            TAG,
                            "获取到价格阶段第一个: -pricingPhases[0] price : $price"
                        )
                        L.v(
                            TAG,
                            "获取到价格阶段第一个: -pricingPhases[0] billingPeriod : $billingPeriod"
                        )
                        L.v(
                            TAG,
                            "获取到价格阶段第一个: -pricingPhases[0] priceAmountMicros: $priceAmountMicros"
                        )
                        L.v(
                            TAG,
                            "获取到价格阶段第一个: -pricingPhases[0] currencyCode : $currencyCode"
                        )
                        L.v(
                            TAG,
                            "获取到价格阶段第一个: -pricingPhases[0] symbols : $symbols"
                        )

                        // formattedPrice already carries the store's currency text, so no symbol
                        // is prepended.
                        return price
                    }
                    return ""
                }
            }
        } else {
            L.v(
                TAG,
                "getRealPriceWithPrefix:: 不支持，开始查询querySku..."
            )
            // Fallback when PRODUCT_DETAILS is not supported or there is no client; the map is
            // empty until querySku succeeds.
            for ((key, value) in skuDetailCacheMap) {
                if (key == pid) {
                    return value?.price
                }
            }
        }
        return ""
    }

    //一天的价格
    fun getOneDayPriceForWeek(pid:String): String? {
        // Divides the first phase price by 7 and prefixes the product currency's symbol, or "$" if
        // the symbol is empty. Example: 6_990_000 micros gives 6.99, and 6.99 / 7 ≈ 0.9986 prints
        // as "1.00". The SKU fallback divides by 52 instead and takes the symbol from the device
        // locale.
        L.v(
            TAG,
            "getWeekAvgPrice:: 获取周的价格格式 - 产品id :: " + pid
        )

        if (isProductDetailFeatureSupport()) {
            L.v(
                TAG,
                "getWeekAvgPrice:: 支持正规的商品详情的查看: " + pid + " "
            )
            for ((key, productDetails) in productsDetailCacheMap) {
                L.v(
                    TAG,
                    "getRealPriceWithPrefix:: 商品详情列表的key:: " + key + " "
                )
                if (key == pid) {
                    //展示价格
                    try {
                        val subscriptionOfferDetails: MutableList<ProductDetails.SubscriptionOfferDetails>? =
                            productDetails?.subscriptionOfferDetails
                        L.v(
                            TAG,
                            "getRealPriceWithPrefix:: subscriptionOfferDetails:: " + subscriptionOfferDetails?.size + " "
                        )
                        // continue moves on to the next key, which cannot match pid, so the method
                        // ends with "".
                        if (subscriptionOfferDetails.isNullOrEmpty()) {
                            continue
                        }
                        val pricingPhaseList: MutableList<ProductDetails.PricingPhase>? =
                            subscriptionOfferDetails[0]?.pricingPhases?.pricingPhaseList
                        if (pricingPhaseList != null && pricingPhaseList.size > 0) {
                            val pricingPhase: ProductDetails.PricingPhase = pricingPhaseList[0]
                            //主要的
                            val price = pricingPhase.formattedPrice
                            //订阅周期周期"P1M"（一个月）、"P1Y"（一年）
                            val billingPeriod = pricingPhase.billingPeriod
                            val priceAmountMicros =
                                pricingPhase.priceAmountMicros //以1单位的货币的百万分之一定义的价格 1*1,000,000
                            val currencyCode = pricingPhase.priceCurrencyCode
                            var symbols = ""
                            // When the code is blank, symbols stays "" and the "$" fallback below
                            // applies.
                            if (currencyCode != null && !StringChecker.isEmpty(currencyCode)) {
                                val currency = Currency.getInstance(currencyCode)
                                symbols = currency.symbol
                            }

                            var priceInCurrency =
                                priceAmountMicros.let { it / 1000000.0 } // 转换为用户所在的货币领域

                            //如果priceInCurrency小于 0
                            if (priceInCurrency <= 0.0) {
                                priceInCurrency = 0.0
                            }

                            // The Float divisor is widened to Double, so 7f acts as 7.0.
                            val weeklyPrice = priceInCurrency.let { it / 7f } // 每天的费用
                            // String.format uses the default locale, so some locales print a comma
                            // as the decimal separator.
                            val formattedWeeklyPrice =
                                String.format("%.2f", weeklyPrice) // 格式化为2位小数

                            L.d(
                                "Subscription Info",
                                "Weekly Price: $formattedWeeklyPrice $currencyCode"
                            )

                            //其他乱七八糟
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] price : $price"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] billingPeriod : $billingPeriod"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] priceAmountMicros: $priceAmountMicros"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] currencyCode : $currencyCode"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] symbols : $symbols"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] priceInCurrency : $priceInCurrency"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] weeklyPrice : $weeklyPrice"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] formattedWeeklyPrice : $formattedWeeklyPrice"
                            )
                            // StringChecker decides emptiness; an empty symbol is replaced so the
                            // result always has a prefix.
                            if (StringChecker.isEmpty(symbols)) {
                                symbols = "$"
                                L.v(
                                    TAG,
                                    "获取到价格阶段第一个: -pricingPhases[0] 符号为空 : $symbols"
                                )
                            }

                            val pricePerDay = symbols + formattedWeeklyPrice

                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] 符号为空 : $pricePerDay"
                            )

                            return pricePerDay
                        }
                    }catch (e: Exception){
                        return ""
                    }
                }
            }
        } else {
            L.v(
                TAG,
                "getRealPriceWithPrefix:: 不支持，开始查询querySku..."
            )
            for ((key, value) in skuDetailCacheMap) {
                if (key == pid) {
                    //计算方法
                    val priceAmountMicros = value?.priceAmountMicros?:0L //以1单位的货币的百万分之一定义的价格 1*1,000,000
                    // Missing or non-positive micros give "", unlike the ProductDetails path,
                    // which clamps to zero and still formats.
                    if(priceAmountMicros<=0){
                        return ""
                    }
                    val priceInCurrency =
                        priceAmountMicros.let { it / 1000000.0 } // 转换为用户所在的货币领域
                    // Divides by 52 here, not 7, so this path gives a weekly figure from a yearly
                    // price.
                    val weeklyPrice = priceInCurrency.let { it / 52f } // 周订阅费用
                    val formattedWeeklyPrice =
                        String.format("%.2f", weeklyPrice) // 格式化为2位小数

                    // getCurrency uses the device locale's currency, not the currency the SKU is
                    // priced in.
                    return getCurrency() + formattedWeeklyPrice //符号 + 金额
                }
            }
        }
        return ""
    }

    //原始价格
    fun getOriginalPriceForWeek(pid: String,percent:Float): String? {
        // Divides the first phase price by the caller's percent and formats it with the symbol, as
        // the methods beside it do. Example: 9.99 with percent 0.5 gives "19.98". A percent of 0
        // yields Infinity (NaN when the price is 0), which %.2f prints as text. The SKU fallback
        // ignores percent and divides by 52.
        L.v(
            TAG,
            "getWeekAvgPrice:: 获取周的价格格式 - 产品id :: " + pid
        )

        if (isProductDetailFeatureSupport()) {
            L.v(
                TAG,
                "getWeekAvgPrice:: 支持正规的商品详情的查看: " + pid + " "
            )
            for ((key, productDetails) in productsDetailCacheMap) {
                L.v(
                    TAG,
                    "getRealPriceWithPrefix:: 商品详情列表的key:: " + key + " "
                )
                if (key == pid) {
                    //展示价格
                    try {
                        val subscriptionOfferDetails: MutableList<ProductDetails.SubscriptionOfferDetails>? =
                            productDetails?.subscriptionOfferDetails
                        L.v(
                            TAG,
                            "getRealPriceWithPrefix:: subscriptionOfferDetails:: " + subscriptionOfferDetails?.size + " "
                        )
                        if (subscriptionOfferDetails.isNullOrEmpty()) {
                            continue
                        }
                        val pricingPhaseList: MutableList<ProductDetails.PricingPhase>? =
                            subscriptionOfferDetails[0]?.pricingPhases?.pricingPhaseList
                        if (pricingPhaseList != null && pricingPhaseList.size > 0) {
                            val pricingPhase: ProductDetails.PricingPhase = pricingPhaseList[0]
                            //主要的
                            val price = pricingPhase.formattedPrice
                            //订阅周期周期"P1M"（一个月）、"P1Y"（一年）
                            val billingPeriod = pricingPhase.billingPeriod
                            val priceAmountMicros =
                                pricingPhase.priceAmountMicros //以1单位的货币的百万分之一定义的价格 1*1,000,000
                            val currencyCode = pricingPhase.priceCurrencyCode
                            var symbols = ""
                            if (currencyCode != null && !StringChecker.isEmpty(currencyCode)) {
                                val currency = Currency.getInstance(currencyCode)
                                symbols = currency.symbol
                            }

                            var priceInCurrency =
                                priceAmountMicros.let { it / 1000000.0 } // 转换为用户所在的货币领域

                            //如果priceInCurrency小于 0
                            if (priceInCurrency <= 0.0) {
                                priceInCurrency = 0.0
                            }

                            // percent is a Float widened to Double; callers choose the divisor, so
                            // its meaning is set by them.
                            val weeklyPrice = priceInCurrency.let { it / percent } // 周订阅费用
                            val formattedWeeklyPrice =
                                String.format("%.2f", weeklyPrice) // 格式化为2位小数

                            L.d(
                                "Subscription Info",
                                "Weekly Price: $formattedWeeklyPrice $currencyCode"
                            )

                            //其他乱七八糟
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] price : $price"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] billingPeriod : $billingPeriod"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] priceAmountMicros: $priceAmountMicros"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] currencyCode : $currencyCode"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] symbols : $symbols"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] priceInCurrency : $priceInCurrency"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] weeklyPrice : $weeklyPrice"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] formattedWeeklyPrice : $formattedWeeklyPrice"
                            )

                            if (StringChecker.isEmpty(symbols)) {
                                symbols = "$"
                                L.v(
                                    TAG,
                                    "获取到价格阶段第一个: -pricingPhases[0] 符号为空 : $symbols"
                                )
                            }
                            val pricePerWeek = symbols + formattedWeeklyPrice

                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] 符号为空 : $pricePerWeek"
                            )

                            return pricePerWeek
                        }
                    }catch (e: Exception){
                        return ""
                    }
                }
            }
        } else {
            L.v(
                TAG,
                "getRealPriceWithPrefix:: 不支持，开始查询querySku..."
            )
            for ((key, value) in skuDetailCacheMap) {
                if (key == pid) {
                    //计算方法
                    val priceAmountMicros = value?.priceAmountMicros?:0L //以1单位的货币的百万分之一定义的价格 1*1,000,000
                    if(priceAmountMicros<=0){
                        return ""
                    }
                    val priceInCurrency =
                        priceAmountMicros.let { it / 1000000.0 } // 转换为用户所在的货币领域
                    // percent plays no part here; the result matches getWeekAvgPrice's SKU path.
                    val weeklyPrice = priceInCurrency.let { it / 52f } // 周订阅费用
                    val formattedWeeklyPrice =
                        String.format("%.2f", weeklyPrice) // 格式化为2位小数

                    return getCurrency() + formattedWeeklyPrice //符号 + 金额
                }
            }
        }
        return ""
    }

    //周价格
    fun getWeekAvgPrice(pid: String): String? {
        // Yearly price spread over 52 weeks: 29_990_000 micros gives 29.99, and 29.99 / 52 ≈
        // 0.5767 prints as "0.58" after the currency symbol. It is applied to whatever pid is
        // passed, even a monthly or weekly one.
        L.v(
            TAG,
            "getWeekAvgPrice:: 获取周的价格格式 - 产品id :: " + pid
        )

        if (isProductDetailFeatureSupport()) {
            L.v(
                TAG,
                "getWeekAvgPrice:: 支持正规的商品详情的查看: " + pid + " "
            )
            for ((key, productDetails) in productsDetailCacheMap) {
                L.v(
                    TAG,
                    "getRealPriceWithPrefix:: 商品详情列表的key:: " + key + " "
                )
                if (key == pid) {
                    //展示价格
                    try {
                        val subscriptionOfferDetails: MutableList<ProductDetails.SubscriptionOfferDetails>? =
                            productDetails?.subscriptionOfferDetails
                        L.v(
                            TAG,
                            "getRealPriceWithPrefix:: subscriptionOfferDetails:: " + subscriptionOfferDetails?.size + " "
                        )
                        if (subscriptionOfferDetails.isNullOrEmpty()) {
                            continue
                        }
                        val pricingPhaseList: MutableList<ProductDetails.PricingPhase>? =
                            subscriptionOfferDetails[0]?.pricingPhases?.pricingPhaseList
                        if (pricingPhaseList != null && pricingPhaseList.size > 0) {
                            val pricingPhase: ProductDetails.PricingPhase = pricingPhaseList[0]
                            //主要的
                            val price = pricingPhase.formattedPrice
                            //订阅周期周期"P1M"（一个月）、"P1Y"（一年）
                            val billingPeriod = pricingPhase.billingPeriod
                            val priceAmountMicros =
                                pricingPhase.priceAmountMicros //以1单位的货币的百万分之一定义的价格 1*1,000,000
                            val currencyCode = pricingPhase.priceCurrencyCode
                            var symbols = ""
                            if (currencyCode != null && !StringChecker.isEmpty(currencyCode)) {
                                val currency = Currency.getInstance(currencyCode)
                                symbols = currency.symbol
                            }

                            var priceInCurrency =
                                priceAmountMicros.let { it / 1000000.0 } // 转换为用户所在的货币领域

                            //如果priceInCurrency小于 0
                            if (priceInCurrency <= 0.0) {
                                priceInCurrency = 0.0
                            }

                            // 52 is used whatever billingPeriod the phase reports.
                            val weeklyPrice = priceInCurrency.let { it / 52f } // 周订阅费用
                            val formattedWeeklyPrice =
                                String.format("%.2f", weeklyPrice) // 格式化为2位小数

                            L.d(
                                "Subscription Info",
                                "Weekly Price: $formattedWeeklyPrice $currencyCode"
                            )

                            //其他乱七八糟
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] price : $price"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] billingPeriod : $billingPeriod"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] priceAmountMicros: $priceAmountMicros"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] currencyCode : $currencyCode"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] symbols : $symbols"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] priceInCurrency : $priceInCurrency"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] weeklyPrice : $weeklyPrice"
                            )
                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] formattedWeeklyPrice : $formattedWeeklyPrice"
                            )
                            if (StringChecker.isEmpty(symbols)) {
                                symbols = "$"
                                L.v(
                                    TAG,
                                    "获取到价格阶段第一个: -pricingPhases[0] 符号为空 : $symbols"
                                )
                            }
                            val pricePerWeek = symbols + formattedWeeklyPrice

                            L.v(
                                TAG,
                                "获取到价格阶段第一个: -pricingPhases[0] 符号为空 : $pricePerWeek"
                            )

                            return pricePerWeek
                        }
                    }catch (e: Exception){
                        return ""
                    }
                }
            }
        } else {
            L.v(
                TAG,
                "getRealPriceWithPrefix:: 不支持，开始查询querySku..."
            )
            for ((key, value) in skuDetailCacheMap) {
                if (key == pid) {
                    //计算方法
                    val priceAmountMicros = value?.priceAmountMicros?:0L //以1单位的货币的百万分之一定义的价格 1*1,000,000
                    if(priceAmountMicros<=0){
                        return ""
                    }
                    val priceInCurrency =
                        priceAmountMicros.let { it / 1000000.0 } // 转换为用户所在的货币领域
                    val weeklyPrice = priceInCurrency.let { it / 52f } // 周订阅费用
                    val formattedWeeklyPrice =
                        String.format("%.2f", weeklyPrice) // 格式化为2位小数

                    return getCurrency() + formattedWeeklyPrice //符号 + 金额
                }
            }
        }
        return ""
    }

    /**
     * It returns false both for a missing client and for any non-OK code, including when the
     * client is not yet connected, which sends the callers to the SKU cache.
     */
    private fun isProductDetailFeatureSupport(): Boolean {
        val billingResult =
            billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        var isSupport = false
        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            isSupport = true
        }
        return isSupport
    }

    /**
     * Builds one SUBS product entry per id and queries them in one async call; the results are
     * posted to the app handler. On OK, every returned product is cached under its productId,
     * replacing an older entry, and ids the store does not return keep their previous entry. A
     * text summary is written to SPSys.
     */
    private fun queryProducts(productIds: List<String>) {
        val products: MutableList<QueryProductDetailsParams.Product> =
            ArrayList(productIds.size)
        for (productId in productIds) {
            products.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build()

        L.v(
            TAG,
            "queryProducts:: 准备开始..."
        )
        // Captured by the async callback; it gathers titles, ids and first-phase prices into one
        // summary string.
        val builder = java.lang.StringBuilder()

        builder.append("第二种方法::")
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams,
            ProductDetailsResponseListener { billingResult, productDetailsList ->
                App.getHandler().post {

                    L.v(
                        TAG,
                        "查询结果billingResult:: $billingResult "
                    )
                    L.v(
                        TAG,
                        "查询结果responseCode:: " + billingResult.responseCode + " "
                    )

                    // The block that follows only logs the first and last entries.
                    if (productDetailsList.size > 0) {
                        L.v(
                            TAG,
                            "查询结果productId:: " + productDetailsList.size
                        )
                        L.v(
                            TAG,
                            "查询结果productId:: " + productDetailsList[0]?.productId
                        )
                        L.v(
                            TAG,
                            "查询结果title:: " + productDetailsList[0]?.title
                        )
                        L.v(
                            TAG,
                            "查询结果name:: " + productDetailsList[0]?.name
                        )
                        L.v(
                            TAG,
                            "查询结果subscriptionOfferDetails:: " + productDetailsList[0]?.subscriptionOfferDetails
                        )
                        L.v(
                            TAG,
                            "查询结果subscriptionOfferDetails?.size:: " + productDetailsList[0]?.subscriptionOfferDetails?.size
                        )

                        var index_param =productDetailsList.size-1;
                        L.v(
                            TAG,
                            "查询结果 index_param :: $index_param"
                        )
                        // Holds whenever the list is non-empty, since index_param is size − 1.
                        if(index_param>=0 && index_param<productDetailsList.size) {
                            L.v(
                                TAG,
                                "查询结果productId:: " + productDetailsList[index_param]?.productId
                            )
                            L.v(
                                TAG,
                                "查询结果title:: " + productDetailsList[index_param]?.title
                            )
                            L.v(
                                TAG,
                                "查询结果name:: " + productDetailsList[index_param]?.name
                            )
                        }
                    } else {
                        L.v(
                            TAG,
                            "查询结果productId:: 结果是空的"
                        )
                    }

                    // 处理查询结果
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Every returned product is cached, even one without offers; the price
                        // getters then return "" for it.
                        for (productDetails in productDetailsList) {

                            val title = productDetails?.title
                            builder.append(title)
                                .append(":")
                                .append(productDetails.productId)
                                .append(":")

                            L.v(
                                TAG,
                                "获取到了详情: -title : $title"
                            )
                            L.v(
                                TAG,
                                "获取到了详情: -productDetails.productId : " + productDetails.productId
                            )

                            //订阅详情
                            val subscriptionOfferDetails: MutableList<ProductDetails.SubscriptionOfferDetails>? =
                                productDetails.subscriptionOfferDetails
                            L.v(
                                TAG,
                                "获取到了子订阅的详情: -subscriptionOfferDetails大小 : " + subscriptionOfferDetails?.size
                            )
                            if (!subscriptionOfferDetails.isNullOrEmpty()) {
                                val pricingPhaseList: MutableList<ProductDetails.PricingPhase>? =
                                    subscriptionOfferDetails[0]?.pricingPhases?.pricingPhaseList
                                L.v(
                                    TAG,
                                    "获取到价格阶段列表: -pricingPhaseList大小 : " + pricingPhaseList?.size
                                )

                                if (pricingPhaseList != null && pricingPhaseList.size > 0) {
                                    val pricingPhase: ProductDetails.PricingPhase = pricingPhaseList[0]

                                    //主要的
                                    val price = pricingPhase.formattedPrice
                                    //订阅周期周期"P1M"（一个月）、"P1Y"（一年）
                                    val billingPeriod = pricingPhase.billingPeriod
                                    val priceAmountMicros = pricingPhase.priceAmountMicros //以1单位的货币的百万分之一定义的价格 1*1,000,000
                                    val currencyCode = pricingPhase.priceCurrencyCode;
                                    // Placeholder used only in the diagnostic text when the
                                    // currency code is empty.
                                    var symbols = "空"
                                    if(!StringChecker.isEmpty(currencyCode)){
                                        val currency = Currency.getInstance(currencyCode)
                                        symbols = currency.symbol
                                    }

                                    //其他乱七八糟
                                    L.v(
                                        TAG,
                                        "获取到价格阶段第一个: -pricingPhases[0] price : $price"
                                    )
                                    L.v(
                                        TAG,
                                        "获取到价格阶段第一个: -pricingPhases[0] billingPeriod : $billingPeriod"
                                    )
                                    L.v(
                                        TAG,
                                        "获取到价格阶段第一个: -pricingPhases[0] priceAmountMicros: $priceAmountMicros"
                                    )
                                    L.v(
                                        TAG,
                                        "获取到价格阶段第一个: -pricingPhases[0] currencyCode : $currencyCode"
                                    )
                                    L.v(
                                        TAG,
                                        "获取到价格阶段第一个: -pricingPhases[0] symbols : $symbols"
                                    )

                                    builder.append("price")
                                        .append(price)
                                        .append(":")
                                        .append(currencyCode)
                                        .append(":")
                                        .append("billingPeriod:")
                                        .append(billingPeriod)
                                        .append("priceAmountMicros:")
                                        .append(priceAmountMicros)
                                        .append("symbols:")
                                        .append(symbols)

                                    L.d(
                                        "Subscription Info",
                                        "Weekly Price: $priceAmountMicros   $currencyCode"
                                    )
                                }
                            }

                            //存入集合
                            productsDetailCacheMap[productDetails.productId] = productDetails
                            L.v(
                                TAG,
                                "已经添加到产品详情列表了: -productDetails.productId : " + productDetails.productId
                            )
                            L.v(
                                TAG,
                                "已经添加到产品详情列表了: -productDetails.productId大小 : " + productsDetailCacheMap.size
                            )
                        }
                    } else { //错误
                        L.v(
                            TAG,
                            "错误码: " + billingResult.responseCode + "     " + productDetailsList.size
                        )
                        builder.append("错误码:").append(billingResult.responseCode)
                            .append("数据大小:").append(productDetailsList.size)
                    }
                    // Overwritten on every query, so the stored summary reflects the latest
                    // response, error or not.
                    SPSys.putString(
                        "sp_key_products_price_two",
                        builder.toString()
                    )
                }
            })
    }

    /**
     * Symbol of the device locale's currency, used by the SKU-path getters. If no non-empty symbol
     * is found, a fixed non-empty placeholder is returned instead of null.
     */
    private fun getCurrency(): String? {
        val locale = Locale.getDefault()
        if (locale != null) {
            val currencyCode = Currency.getInstance(locale)?.currencyCode
            if (!StringChecker.isEmpty(currencyCode)) {
                val currency = Currency.getInstance(currencyCode)
                val symbol = currency.symbol
                if (!StringChecker.isEmpty(symbol)) {
                    return symbol
                }
            }
        }
        // This placeholder is prepended to the amount like a real symbol.
        return "无符号"
    }
    /**
     * Filled by querySku with the legacy SkuDetails of the four ids. processPurchases and the
     * price getters read it when ProductDetails is not cached or not supported.
     */
    private val skuDetailCacheMap =
        HashMap<String, SkuDetails>()

    /**
     * 负责查询商品信息
     */
    private fun querySku() {
        // Legacy SkuDetails query for the same four SUBS ids. Results are posted to the app
        // handler and cached by sku, and a summary or error text is saved under its own SPSys key.
        val skuList: MutableList<String> = ArrayList()
        skuList.add("facesnap_yearly")
        skuList.add("facesnap_monthly")
        skuList.add("facesnap_weelky")
        skuList.add("facesnap_yearly_discount")
        val params =
            SkuDetailsParams.newBuilder()
        // 设置要查询的商品类型（订阅类型）
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

        val stringBuilder = StringBuilder()
        stringBuilder.append("第一种方法: ")
        billingClient?.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            App.getHandler().post {
                // 处理查询结果
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (skuDetails in skuDetailsList) {
                        // Null entries are skipped, so they neither reach the cache nor appear in
                        // the summary.
                        if (skuDetails != null) {
                            val sku = skuDetails.sku
                            val price = skuDetails.price
                            val desc = skuDetails.description
                            val priceAmountMicros = skuDetails.priceAmountMicros
                            L.v(
                                TAG,
                                "sku: $sku   price: $price   description: $desc"
                            )
                            stringBuilder
                                .append(sku)
                                .append(":")
                                .append(price)
                                .append("\n")

                            skuDetailCacheMap[sku] = skuDetails
                        }
                    }
                } else {
                    L.v(
                        TAG,
                        "res----------: " + billingResult.responseCode + "     " + skuDetailsList?.size
                    )
                    stringBuilder.append("错误码:").append(billingResult.responseCode)
                        .append("数据大小:").append(
                            skuDetailsList?.size
                        )
                }
                // Written on success and on error alike, replacing the previous summary.
                SPSys.putString(
                    "sp_key_products_price",
                    stringBuilder.toString()
                )
            }
        }
    }

    /**
     * Maps purchase response codes to fixed, non-resource toast texts; any code not listed gets
     * one generic failure message.
     */
    private fun handlePurchaseError(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                L.v(
                    TAG,
                    "onPurchasesUpdated : USER_CANCELED"
                )
                XYToastUtil.showMainToast("购买已取消")
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                L.v(
                    TAG,
                    "onPurchasesUpdated : BILLING_UNAVAILABLE"
                )
                XYToastUtil.showMainToast("该功能在您的设备上不可用")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                L.v(
                    TAG,
                    "onPurchasesUpdated : ITEM_ALREADY_OWNED"
                )
                XYToastUtil.showMainToast("您已经拥有该商品")
            }
            else -> {
                L.v(
                    TAG,
                    "onPurchasesUpdated : other code: " + billingResult.responseCode
                )
                // All remaining codes share this text, so the code itself is visible only in the
                // log.
                XYToastUtil.showMainToast("购买失败，请稍后重试") //每个错误码都需要对应的提示，这里一起处理了 。。。
            }
        }
    }
}
