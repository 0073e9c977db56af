/*
 * Opens MainActivity under Robolectric and checks two of its dialogs: a rating dialog on the first
 * visit and an exit confirmation on Back. openMain builds the screen and then advances the looper
 * clock by 1.1 seconds, so delayed work posted during creation runs. tap clicks a view in the most
 * recent dialog and idles the looper so the click's posted work runs. The rating test depends on
 * the SPSys flag the first visit stores. The back test sets that flag beforehand so no rating
 * dialog gets in the way.
 */
package com.ai.faceswapapp.facesnap

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.ai.faceswapapp.facesnap.main.home.widget.HomeExitDlg
import com.ai.faceswapapp.facesnap.main.setup.SetupRateNewDlg
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The rate prompt of the first Main visit, and the exit dialog on Back. */
@RunWith(RobolectricTestRunner::class)
class MainDialogsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every media source is given a 1000 ms duration and no preparation delay, so a
        // MediaPlayer used by the screen can prepare.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) }

    private fun tap(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstMainVisitAsksForARatingOnceAndAPickedRatingOpensTheStore() {
        openMain()
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate is SetupRateNewDlg && rate.isShowing)
        // The default of false means this only passes if the visit stored true.
        assertEquals(true, SPSys.getBoolean("key_guide_first_enter_pay_show_rate_dlg", false))

        tap(R.id.tv_submit)
        assertTrue("no rating picked: the dialog stays", rate.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        // After star 4 is picked, submit closes the dialog and sends an ACTION_VIEW intent with a
        // market: URI for the app's own package.
        tap(R.id.image_rate_4)
        tap(R.id.tv_submit)
        assertFalse(rate.isShowing)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=" + app.packageName), store.data)

        // A second Main screen shows no new dialog: the latest dialog is still the first one,
        // because the flag stored on the first visit holds.
        openMain()
        assertSame("shown once", rate, ShadowDialog.getLatestDialog())
    }

    @Test
    fun backOnMainAsksBeforeLeaving() {
        // Marking the rating dialog as already shown keeps it from covering the exit dialog.
        SPSys.putBoolean("key_guide_first_enter_pay_show_rate_dlg", true)
        val main = openMain()
        main.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is HomeExitDlg)
        assertFalse(main.isFinishing)
        // Cancel dismisses the dialog and leaves Main open; the second Back followed by submit
        // finishes it.
        tap(R.id.tv_cancel)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        tap(R.id.tv_submit)
        assertTrue(main.isFinishing)
    }
}
