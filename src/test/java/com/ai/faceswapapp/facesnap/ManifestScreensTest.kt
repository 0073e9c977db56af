/*
 * Checks that every activity the app declares can start with a bare intent, and checks the
 * settings row tied to SetUpTestActivity. The first test lists the declared activities whose names
 * start with the package name and expects exactly 47. It builds each one and gives it two
 * simulated seconds. A screen passes if its content view has a child or if it is finishing. Every
 * failure, including an exception with its first three stack frames, is gathered into one message,
 * so a single run reports all broken screens. The other two tests open SetUpActivity and
 * SetUpTestActivity directly.
 */
package com.ai.faceswapapp.facesnap

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ai.faceswapapp.facesnap.main.guide.camera.CameraPreviewActivity
import com.ai.faceswapapp.facesnap.main.setup.SetUpActivity
import com.ai.faceswapapp.facesnap.main.setup.SetUpTestActivity
import com.ai.faceswapapp.facesnap.utils.ad.AdConstant
import com.ai.faceswapapp.facesnap.main.video.VideoCameraPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** Every screen the manifest declares opens with its layout when started with no extras, as `am start` does. */
@RunWith(RobolectricTestRunner::class)
class ManifestScreensTest {

    @Test
    fun everyDeclaredScreenOpensWithItsLayoutOrFinishesAsItsCodeSays() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // A fresh process has taken no picture yet (other tests leave one in these statics).
        CameraPreviewActivity.pictureResult = null
        VideoCameraPreviewActivity.pictureResult = null
        val app = RuntimeEnvironment.getApplication()
        val names = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
            .activities!!.map { it.name }.filter { it.startsWith(app.packageName) }
        // Pins the number of screens: adding or removing one fails here until the number is
        // changed.
        assertEquals(47, names.size)
        val failures = names.mapNotNull { name ->
            try {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(name) as Class<out Activity>
                val activity = Robolectric.buildActivity(type, Intent(app, type)).setup().get()
                // Two simulated seconds let delayed starts or finishes run before the layout
                // check.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                // A screen that finishes itself counts as passing even with no layout.
                if (content.childCount > 0 || activity.isFinishing) null else "$name: no layout"
            } catch (e: Throwable) {
                "$name: $e " + e.stackTrace.take(3).joinToString()
            }
        }
        // The joined list is the assertion message, so every failing screen shows at once.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun theSettingsRowToTheTestHubWithItsVipSwitchStaysHiddenAndInert() {
        val setup = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        val row = setup.findViewById<View>(R.id.rl_test)
        assertEquals(View.GONE, row.visibility)
        // Clearing first ensures that an activity started while SetUpActivity was being set up is
        // not taken for one started by the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        row.performClick()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun theTestHubLeavesTheDailyCountAsItWasWhenItsFieldIsEmpty() {
        val hub = Robolectric.buildActivity(SetUpTestActivity::class.java).setup().get()
        hub.findViewById<EditText>(R.id.edit_ad_total_count).setText("")
        hub.findViewById<View>(R.id.btn_ad_total_count).performClick()
        // Expects the count to be 10 after the click with an empty field, and the screen to stay
        // open.
        assertEquals(10, AdConstant.TOTAL_COUNT_PER_DAY)
        assertFalse(hub.isFinishing)
    }
}
