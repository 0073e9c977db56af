/*
 * Starts WelcomeActivity under Robolectric and checks which screen it opens next, depending on
 * flags written through SPSys before the launch. The launch helper builds the welcome screen and
 * moves the main looper's clock forward so delayed routing runs. It then requires the welcome
 * screen to be finishing and returns the intent the application started. Each test sets its flags
 * first and then calls launch. The config test also writes an edited copy of a bundled asset into
 * the cache directory and clears HomeUtils.rootBean, so the config is read again.
 */
package com.ai.faceswapapp.facesnap

import android.content.Intent
import android.os.Looper
import android.widget.RelativeLayout
import com.ai.faceswapapp.facesnap.main.guide.GuideActivity
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.pay.PayActivity
import com.ai.faceswapapp.facesnap.utils.OpenConstants
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.time.Duration

/** The launch loads the bundled configs and routes by the flags the app stores. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private fun launch(): Intent {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // idleFor moves the looper's clock, not real time, so any delay posted within twenty
        // seconds fires without slowing the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(welcome.get().isFinishing)
        // nextStartedActivity removes and returns the oldest started intent; if nothing was
        // started it is null, and the callers' component!! throws.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun firstLaunchLoadsTheConfigsAndOpensTheGuide() {
        assertEquals(GuideActivity::class.java.name, launch().component!!.className)
        assertTrue(HomeUtils.rootBean!!.guideModel!!.isNotEmpty())
        assertTrue(HomeUtils.homeVideoBean!!.sections!!.isNotEmpty())
        // The default of true means this only passes if the launch stored false for the key.
        assertEquals(false, SPSys.getBoolean("key_is_first_open_app", true))
    }

    @Test
    fun aDownloadedConfigWithAnEmptySectionStillLoads() {
        val app = RuntimeEnvironment.getApplication()
        val root = JSONObject(app.assets.open("newphoto/AIFaceResource.json").bufferedReader().readText())
        // Empties the templates of the first section in categories 0 and 1, so the parser meets
        // sections with empty lists.
        for (c in 0..1) root.getJSONArray("categories").getJSONObject(c).getJSONArray("section")
            .getJSONObject(0).put("templates", JSONArray())
        val downloaded = File(app.cacheDir, OpenConstants.ROOT_DIR_NAME + "AIFaceResource.json")
        downloaded.parentFile!!.mkdirs()
        downloaded.writeText(root.toString())
        SPSys.putBoolean("key_is_first_open_app", false) // a first launch drops downloaded configs
        // Clearing the cached root makes the launch parse the config again, which picks up the
        // file written above.
        HomeUtils.rootBean = null
        try {
            assertEquals(GuideActivity::class.java.name, launch().component!!.className)
            assertTrue(HomeUtils.getRoot_Data().values.first()[0].templates!!.isEmpty())
        } finally {
            // Cleaning up in finally keeps the edited config and parsed root out of later tests
            // even when an assertion fails.
            downloaded.delete()
            HomeUtils.rootBean = null
        }
    }

    @Test
    fun afterTheGuideTheMainPageOpens() {
        SPSys.putBoolean("key_first_guide", false)
        // With the guide done and the pay page seen, the launch goes to MainActivity; the next
        // test also sets key_has_enter_main_page and gets PayActivity instead.
        SPSys.putBoolean("key_has_enter_pay_page", true)
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun aNonVipWhoHasSeenTheMainPageGetsThePaywallWhoseCloseLeadsToMain() {
        SPSys.putBoolean("key_first_guide", false)
        SPSys.putBoolean("key_has_enter_pay_page", true)
        SPSys.putBoolean("key_has_enter_main_page", true)
        val pay = launch()
        assertEquals(PayActivity::class.java.name, pay.component!!.className)

        // The paywall is built from the intent the welcome screen started, so it gets the same
        // extras.
        val paywall = Robolectric.buildActivity(PayActivity::class.java, pay).setup().get()
        paywall.findViewById<RelativeLayout>(R.id.rl_close).performClick()
        // Runs the work the close click posted before the finishing check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(paywall.isFinishing)
        assertEquals(MainActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
