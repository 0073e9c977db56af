/*
 * Drives GoogleBillHelper under Robolectric against the shared GoogleBillingManager client.
 * discountProduct connects that client and queries one subscription's details. Each test then
 * opens the purchase flow with those details, and the listener passes each reported purchase back
 * to the helper to be consumed. The tokens that reach onConsumeSus are collected for checking.
 * TestPurchases.set chooses which purchases the store reports, so tearDown resets it and ends the
 * singleton's connection, or the next test would inherit both.
 */
package com.ai.faceswapapp.facesnap.main.pay

import com.android.billingclient.api.TestPurchases
import android.app.Application
import android.os.Looper
import com.ai.faceswapapp.facesnap.main.pay.utils.GoogleBillHelper
import com.ai.faceswapapp.facesnap.main.pay.utils.GoogleBillingListener
import com.ai.faceswapapp.facesnap.main.pay.utils.GoogleBillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * PayOffActivity's purchase path: GoogleBillHelper opens the sheet, every updated purchase is
 * consumed and only a consumed purchase reaches onConsumeSus (where the page reports success).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleBillHelperTest {

    /**
     * Holds tokens in the order onConsumeSus received them; the list is fresh for each test
     * because JUnit creates a new test instance per test method.
     */
    private val consumed = ArrayList<String?>()
    private val helper = GoogleBillHelper()

    /** Consumes whatever the store reports, as PayOffActivity's listener does. */
    private val listener = object : GoogleBillingListener {
        override fun onPurchasesUpdated(billingResult: BillingResult?, list: MutableList<Purchase>?) {
            // Passes the listener itself as the consume callback, so a consumed purchase comes
            // back through onConsumeSus below; a null list consumes nothing.
            list?.forEach { helper.onConsumeAsync(this, it) }
        }

        override fun onConsumeSus(token: String?) {
            consumed.add(token)
        }
    }

    @After
    fun tearDown() {
        // Clears any purchases a test gave, so the next test starts unpaid, then ends the
        // singleton's connection, which discountProduct reopens with createClient.
        TestPurchases.set(null)
        GoogleBillingManager.getInstance().endConn()
    }

    private fun discountProduct(): ProductDetails {
        val manager = GoogleBillingManager.getInstance()
        manager.createClient(RuntimeEnvironment.getApplication())
        // Runs the main-looper work queued by createClient so the connection is set up before the
        // query is sent.
        shadowOf(Looper.getMainLooper()).idle()
        var details: ProductDetails? = null
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId("facesnap_yearly_discount").setProductType(BillingClient.ProductType.SUBS).build()
        // Keeps only the first returned product: an empty list throws inside the callback, and if
        // the callback never runs, details stays null and the !! below fails the test.
        manager.billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ) { _, list -> details = list[0] }
        shadowOf(Looper.getMainLooper()).idle()
        return details!!
    }

    @Test
    fun unpaidStoreGivesNothingToConsume() {
        // No purchases were given, so the flow reports nothing to consume and no token should be
        // recorded.
        helper.onOpenGooglePlay(listener, null, discountProduct())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(consumed.isEmpty())
    }

    @Test
    fun boughtProductIsConsumedAndReported() {
        TestPurchases.set(
            listOf(Purchase("{\"productId\":\"facesnap_yearly_discount\",\"purchaseToken\":\"tok-1\"}", ""))
        )
        helper.onOpenGooglePlay(listener, null, discountProduct())
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one token is expected, showing the single purchase was consumed once and
        // reported by its purchaseToken field.
        assertEquals(listOf("tok-1"), consumed)
    }
}
