/*
 * Builds the pay screens with Robolectric and drives them by clicking their views. Between clicks
 * it advances the main looper's clock so posted delays, such as the close after a purchase, get to
 * run. TestPurchases decides what the store reports: each test sets it before the click that
 * should succeed, and tearDown clears it. The third test reads GlobalCountdownTimer's private
 * onTickCallbacks list by reflection to check that destroyed pay pages leave nothing registered on
 * the shared timer.
 */
package com.ai.faceswapapp.facesnap.main.pay

import com.android.billingclient.api.TestPurchases
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.creator.NetworkActivity
import com.ai.faceswapapp.facesnap.main.home.utils.GlobalCountdownTimer
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The subscription page's Restore reports that the store holds nothing; Continue buys the
 * selected plan (weekly by default). Unpaid, the page stays and nothing is granted; a completed
 * purchase makes the user VIP, shows the thanks and closes the page. The guide's weekly paywall
 * leads a buyer on to Main; offline, its Continue opens the network screen.
 */
@RunWith(RobolectricTestRunner::class)
class PayPageTest {

    @After
    fun tearDown() {
        TestPurchases.set(null)
    }

    @Test
    fun restoreFindsNothingAndOnlyACompletedPurchaseClosesThePage() {
        val app = RuntimeEnvironment.getApplication()
        // Starts the common pay page with key_from 2, the only extra it is given.
        val page = Robolectric.buildActivity(PayCommonActivity::class.java,
            Intent(app, PayCommonActivity::class.java).putExtra("key_from", 2)).setup().get()
        val main = shadowOf(Looper.getMainLooper())
        // Runs the work the page posted during setup before the first click is made.
        main.idle()

        // Restore finds nothing at the store and says so.
        page.findViewById<View>(R.id.tv_store).performClick()
        main.idle()
        // Reads the restore message from the custom toast's tv_desc, so the toast must carry a
        // view; the !! fails the test if it does not.
        assertEquals(app.getString(R.string.tips_pay_restore_failed),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_desc).text.toString())

        page.findViewById<View>(R.id.ll_continer).performClick()
        // Advances three seconds, the same span after which the paid case sees the page finishing,
        // so a page still open here shows that an unpaid attempt does not close it.
        main.idleFor(Duration.ofSeconds(3))
        assertFalse(VipLocalConfigUtil.isVip())
        assertFalse(page.isFinishing)

        // An acknowledged purchase of the weekly product, which is the plan selected by default.
        TestPurchases.set(listOf(
            Purchase("{\"productId\":\"facesnap_weelky\",\"purchaseToken\":\"w1\",\"acknowledged\":true}", "")
        ))
        page.findViewById<View>(R.id.ll_continer).performClick()
        // Only a plain idle here, so the thanks toast is read while the page is still showing,
        // before the delayed close runs.
        main.idle()
        assertTrue(VipLocalConfigUtil.isVip())
        assertEquals(app.getString(R.string.tips_pay_subscription_successful),
            page.findViewById<View>(R.id.toast_layout).findViewById<TextView>(R.id.tv_toast_text).text.toString())
        main.idleFor(Duration.ofSeconds(3))
        assertTrue(page.isFinishing)
    }

    @Test
    fun guidePaywallLeadsABuyerToMainAndSendsAnOfflineUserToTheNetworkScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Builds a fresh guide paywall on each call, so the second page starts after the network
        // change made below.
        fun paywall() = Robolectric.buildActivity(PayActivity::class.java,
            Intent(app, PayActivity::class.java).putExtra("key_pay_from_welcome", PayActivity.FROM_GUIDE)).setup().get()
        val main = shadowOf(Looper.getMainLooper())
        // Set before the paywall is built, so the purchase is already held when the page starts.
        TestPurchases.set(listOf(
            Purchase("{\"productId\":\"facesnap_weelky\",\"purchaseToken\":\"w2\",\"acknowledged\":true}", "")
        ))
        val page = paywall()
        main.idle()
        page.findViewById<View>(R.id.ll_container).performClick()
        main.idleFor(Duration.ofSeconds(3))
        assertTrue(VipLocalConfigUtil.isVip())
        assertTrue(page.isFinishing)
        // nextStartedActivity removes the intent from the queue, so the later check sees only what
        // the offline click started.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // A null active network makes the device look offline to the second paywall.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = paywall()
        // No idling is needed here: the network screen is expected to start straight from the
        // click.
        offline.findViewById<View>(R.id.ll_container).performClick()
        assertEquals(NetworkActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The offline page stays open behind the network screen.
        assertFalse(offline.isFinishing)
    }

    @Test
    fun aClosedPayPageLeavesNoCallbackOnTheSharedCountdown() {
        val app = RuntimeEnvironment.getApplication()
        val timer = GlobalCountdownTimer.getInstance(app)
        val ticks = GlobalCountdownTimer::class.java.getDeclaredField("onTickCallbacks").apply { isAccessible = true }
        // Counts callbacks that are already registered, so the check compares before and after
        // rather than expecting zero.
        val before = (ticks.get(timer) as List<*>).size
        for (page in listOf(PayActivity::class.java, PayOffActivity::class.java, PayActivity::class.java)) {
            // Takes each page through the full lifecycle to destroy; PayActivity appears twice, so
            // a repeated create and destroy must also leave no callback behind.
            Robolectric.buildActivity(page, Intent(app, page)).setup().pause().stop().destroy()
        }
        assertEquals(before, (ticks.get(timer) as List<*>).size)
    }
}
