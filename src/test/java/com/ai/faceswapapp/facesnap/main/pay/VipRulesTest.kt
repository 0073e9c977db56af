package com.ai.faceswapapp.facesnap.main.pay

import com.android.billingclient.api.TestPurchases
import android.app.Activity
import android.app.Application
import android.os.Looper
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.bean.EventChangeVip
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.mmkv.OpenPref
import com.android.billingclient.api.Purchase
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.annotation.Config

/**
 * The subscription gate: VIP comes only from a subscription the store reports, and goes
 * again when a restore finds none. The store stand-in answers unpaid unless the test gives it a
 * purchase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipRulesTest {

    private var vipChanges = 0

    @Subscribe
    fun onEvent(event: EventChangeVip) {
        vipChanges++
    }

    @After
    fun tearDown() {
        TestPurchases.set(null)
        OpenEventBusUtil.unregister(this)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun vipFollowsTheStoresSubscriptions() {
        OpenPref.initializeApp(RuntimeEnvironment.getApplication(), "app")
        OpenEventBusUtil.register(this)
        PayManagerReal.init(RuntimeEnvironment.getApplication(), object : PayManagerReal.IOnPurchaseUpdateListener {
            override fun onPurchaseSuccess() {}
        })
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Unpaid: buying the weekly plan opens no sheet and grants nothing; restore finds nothing.
        PayManagerReal.processPurchases(activity, "facesnap_weelky", 2)
        idle()
        assertFalse(VipLocalConfigUtil.isVip())
        PayManagerReal.restore_click(false)
        idle()
        assertFalse(VipLocalConfigUtil.isVip())

        // A monthly subscription held by the store: buying and restoring both make the user VIP.
        TestPurchases.set(listOf(
            Purchase("{\"productId\":\"facesnap_monthly\",\"purchaseToken\":\"t1\",\"acknowledged\":true}", "")
        ))
        PayManagerReal.processPurchases(activity, "facesnap_monthly", 1)
        idle()
        assertTrue(VipLocalConfigUtil.isVip())
        val changes = vipChanges
        assertTrue(changes > 0)

        // Cancelled: the next restore takes VIP away and tells the pages.
        TestPurchases.set(null)
        PayManagerReal.restore_click(false)
        idle()
        assertFalse(VipLocalConfigUtil.isVip())
        assertEquals(changes + 1, vipChanges)
    }
}
