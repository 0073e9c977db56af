/*
 * Robolectric tests of shared utilities: date formatting under a forced default time zone,
 * first-launch and VIP flags kept in the "app" preference store, and the request type GlideApp
 * hands out. The date test restores the saved zone in finally, so later tests see the original
 * default even when an assert fails.
 */
package com.ai.faceswapapp.facesnap.utils

import android.app.Application
import com.ai.faceswapapp.facesnap.utils.imageloader.GlideApp
import com.ai.faceswapapp.facesnap.utils.imageloader.GlideRequests
import com.ai.faceswapapp.facesnap.utils.mmkv.OpenPref
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreRulesTest {

    @Test
    fun datesFormatInTheDefaultZone() {
        val zone = TimeZone.getDefault()
        try {
            // A zone eight hours east makes the UTC date and the local date differ.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
            // 2024-12-30 17:00 UTC is already the 31st at +8.
            val ms = 1735578000000L
            assertEquals("2024-12-31", OpenDateUtil.format(OpenDateUtil.millionsToData(ms), "yyyy-MM-dd"))
            // Both converters give the same local instant here: 17:00 UTC plus eight hours is
            // 01:00:00 on the 31st.
            assertEquals("20241231010000", OpenDateUtil.format(OpenDateUtil.millionsToDataReal(ms), "yyyyMMddHHmmss"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun firstOpenAndVipFlagsAreKeptInTheStore() {
        val app = RuntimeEnvironment.getApplication()
        // The store has to be open before any SPSys read or write.
        OpenPref.initializeApp(app, "app")
        // A fresh install counts as a first launch and as not VIP.
        assertTrue(SPSys.getBoolean("key_is_first_open_app", true)!!)
        assertFalse(SPSys.getBoolean("sp_sys_is_vip_for_local", false)!!)
        SPSys.putBoolean("key_is_first_open_app", false)
        // The value survives reopening the store (a new process).
        OpenPref.initializeApp(app, "app")
        // Passing true as the default shows that the stored false is what comes back.
        assertFalse(SPSys.getBoolean("key_is_first_open_app", true)!!)
    }

    @Test
    fun glideHandsOutTheAppsRequestManagers() {
        // Without the hand-written GeneratedAppGlideModuleImpl this cast fails for every image load.
        assertTrue(GlideApp.with(RuntimeEnvironment.getApplication()) is GlideRequests)
    }
}
