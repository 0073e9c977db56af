/*
 * Runs MainActivity and VideoCreatingActivity under Robolectric. It posts EventTaskCompelete on
 * the event bus to signal a finished task, then reads the notification manager's notifications
 * after each post. The order matters: a completion before the user opts in must post nothing.
 * Closing the task screen shows NotificationTipsDlg, and accepting it stores the opt-in and
 * requests POST_NOTIFICATIONS. Only once that permission is granted does a completion notify, and
 * a second close within the week finishes without a new dialog.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.main.setup.NotificationTipsDlg
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskCompelete
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** Leaving the task screen offers notifications once a week; a finished task then notifies. */
@RunWith(RobolectricTestRunner::class)
class TaskNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The system notification manager, whose Robolectric shadow lists every notification posted.
     */
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Advances the looper by 1100 ms, so work delayed by up to that long runs before the
     * assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    private fun taskDone() {
        // Both completions use the same id and status; only the opt-in state differs between them.
        OpenEventBusUtil.post(EventTaskCompelete().apply { id = "t1"; status = "completed" })
        idle()
    }

    @Test
    fun acceptedTipsAskForThePermissionAndACompletedTaskIsNotified() {
        // Any media the screens prepare reports a 1000 ms length and becomes ready with no delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // This stored flag is set true before MainActivity starts, as a precondition of the test.
        SPSys.putBoolean("key_guide_first_enter_pay_show_rate_dlg", true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        taskDone()
        assertTrue("not opted in: no notification", shadowOf(manager).allNotifications.isEmpty())

        val creating = Robolectric.buildActivity(VideoCreatingActivity::class.java).setup().get()
        creating.findViewById<View>(R.id.re_close).performClick()
        // getLatestDialog returns the most recently created dialog, so it must be the one opened
        // by the close click.
        val tips = ShadowDialog.getLatestDialog()
        assertTrue(tips is NotificationTipsDlg && tips.isShowing)
        tips.findViewById<View>(R.id.ll_submit).performClick()
        idle()
        assertEquals(true, SPSys.getBoolean("sp_key_has_accept_show_notification", false))
        // Accepting only requests the permission; the test grants it separately below.
        assertTrue(shadowOf(creating).lastRequestedPermission.requestedPermissions
            .contains(Manifest.permission.POST_NOTIFICATIONS))

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        taskDone()
        // single() also fails if the earlier, pre-opt-in completion had left a notification.
        val note = shadowOf(manager).allNotifications.single()
        assertEquals(app.getString(R.string.new_video_notify_success_title), note.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("portix_task_notify", note.channelId)

        val again = Robolectric.buildActivity(VideoCreatingActivity::class.java).setup().get()
        again.findViewById<View>(R.id.re_close).performClick()
        assertTrue("within a week: closes without asking", again.isFinishing)
        // The same dialog object as before, now hidden, shows that the second close created no new
        // dialog.
        assertSame(tips, ShadowDialog.getLatestDialog())
        assertFalse(tips.isShowing)
    }
}
