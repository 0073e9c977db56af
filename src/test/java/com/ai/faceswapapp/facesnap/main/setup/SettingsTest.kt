/*
 * Builds SetUpActivity and taps each settings row, then reads the intent each tap started from
 * Robolectric's queue of started activities. It then builds the privacy page from that same intent
 * to check what its WebView loads. The second test makes the user a subscriber first: it gives the
 * store a monthly purchase with purchaseTime 0, runs a restore, and only then builds the settings
 * page. Because of that order, the header sees the VIP state when the page is created.
 */
package com.ai.faceswapapp.facesnap.main.setup

import com.android.billingclient.api.TestPurchases
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.language.LanguageActivity
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The settings rows open the language list, the store link's share sheet, a feedback mail
 * and the privacy page, which loads the privacy policy. A subscriber's header shows the plan's end.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The Robolectric application, shared by both tests for resolving activities and started
     * intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun settingsRowsOpenLanguageShareMailAndThePrivacyPage() {
        val setup = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        // Each tap pops exactly one started intent; a row that starts nothing fails the test here
        // or at the next assertion.
        fun tap(id: Int): Intent {
            setup.findViewById<View>(id).performClick()
            return shadowOf(app).nextStartedActivity
        }
        assertEquals(LanguageActivity::class.java.name, tap(R.id.rl_language).component?.className)

        val share = tap(R.id.rl_share)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share row wraps its send intent in a chooser, so the link text is read from the
        // inner EXTRA_INTENT.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=com.ai.faceswapapp.facesnap&hl=en&gl=us",
            sent.getStringExtra(Intent.EXTRA_TEXT))

        var mail = tap(R.id.rl_feedback)
        // Accepts the mail intent either bare or wrapped in a chooser, unwrapping at most one
        // level.
        if (mail.action == Intent.ACTION_CHOOSER) mail = mail.getParcelableExtra(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The data is a bare mailto: scheme; the recipient is carried in EXTRA_EMAIL instead.
        assertEquals("mailto:", mail.dataString)
        assertEquals(listOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        val privacy = tap(R.id.rl_privacy)
        // The privacy row must pass 0 under key_focus_privacy_text; the default of -1 makes a
        // missing extra fail the check.
        assertEquals(0, privacy.getIntExtra("key_focus_privacy_text", -1))
        // Builds the page from the exact intent the row started, so it receives the extras checked
        // above.
        val page = Robolectric.buildActivity(SetupPrivacyActivity::class.java, privacy).setup().get()
        assertEquals("https://policy.example/Privacy-Policy-1?pvs=4",
            shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        page.findViewById<View>(R.id.rl_close).performClick()
        assertEquals(true, page.isFinishing)
    }

    @Test
    fun aSubscriberSeesTheProHeaderWithItsEndDate() {
        PayManagerReal.init(app, object : PayManagerReal.IOnPurchaseUpdateListener {
            override fun onPurchaseSuccess() {}
        })
        TestPurchases.set(listOf(Purchase(
            "{\"productId\":\"facesnap_monthly\",\"purchaseToken\":\"m1\",\"acknowledged\":true,\"purchaseTime\":0}", "")))
        // finally clears the purchase even if the restore throws, so later tests start unpaid,
        // while the VIP state stored by the restore stays for the page built below.
        try {
            PayManagerReal.restore_click(false)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            TestPurchases.set(null)
        }
        val setup = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, setup.findViewById<View>(R.id.button_vip_yes).visibility)
        assertEquals(View.GONE, setup.findViewById<View>(R.id.button_vip_not).visibility)
        assertEquals("You are Pro", setup.findViewById<TextView>(R.id.tv_title_desc).text.toString())
        // purchaseTime 0 plus 30 days in milliseconds (30 × 86400000) gives the expected end date,
        // formatted as yyyy-MM-dd in the default locale and time zone.
        val end = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(86400000L * 30))
        assertEquals("Valid until $end", setup.findViewById<TextView>(R.id.tv_submit_show_vip_time).text.toString())
    }
}
