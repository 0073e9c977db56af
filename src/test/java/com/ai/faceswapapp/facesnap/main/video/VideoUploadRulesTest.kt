/*
 * Robolectric tests that launch VideoFirstTipsActivity and VideoUploadActivity, click their
 * buttons and check which activity each click starts and whether the page finishes. Before each
 * test, setUp opens the "app" preference store and marks external storage mounted. intentFor
 * builds the launch intent, which carries a VideoIntentBean holding the template indices.
 * savePhoto writes a small PNG and registers it with LocalVideoUserUploadPhotoManager, so within a
 * test the order matters: the pages behave differently only after it runs.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.pay.PayCommonActivity
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.video.event.EventCloseVideoUploadPageAfterSelectPic
import com.ai.faceswapapp.facesnap.main.video.utils.LocalVideoUserUploadPhotoManager
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.mmkv.OpenPref
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The AI photo route before the task: the first-tips page shows once, and a saved photo
 * goes on to the task only past the VIP gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoUploadRulesTest {

    /**
     * A getter, so each use reads the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Opens the store before any activity is built or SPSys is read in the test.
        OpenPref.initializeApp(app, "app")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    private fun intentFor(cls: Class<*>): Intent {
        // Section 1 and item 2 differ, so an assert can tell which index an intent carried
        // through.
        val bean = VideoIntentBean()
        bean.index_section = 1
        bean.index_item = 2
        // The tests read the bean back from started intents under this same key.
        return Intent(app, cls).putExtra("key_video_intent_bean", bean)
    }

    private fun savePhoto(): String {
        val file = File(app.filesDir, "local_20250101000000.png")
        // An 8x8 ARGB bitmap compressed to PNG leaves a real, decodable image file at the path.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = LocalPhotoBean()
        photo.photo_path = file.path
        // After this call the tips page takes its with-saved-photo branch, as the second half of
        // the first test checks.
        LocalVideoUserUploadPhotoManager.put(photo)
        return file.path
    }

    @Test
    fun firstTipsShowOnceThenLeadToTheSavedPhotos() {
        // The flag starts false in a fresh store, so the next assert shows that launching the page
        // set it.
        assertFalse(SPSys.getBoolean("sp_key_video_first_tips_activity_has_show", false)!!)
        // setup() drives the activity through create, start and resume before the checks.
        val tips = Robolectric.buildActivity(VideoFirstTipsActivity::class.java, intentFor(VideoFirstTipsActivity::class.java)).setup().get()
        assertTrue(SPSys.getBoolean("sp_key_video_first_tips_activity_has_show", false)!!)

        // No saved photo: the picker opens over this page, which closes once the new photo is used.
        tips.findViewById<View>(R.id.tv_submit).performClick()
        // Any started intent means the click opened another page.
        assertTrue(shadowOf(tips).nextStartedActivity != null)
        assertFalse(tips.isFinishing)
        // Posting this event stands for the picker reporting a used photo.
        OpenEventBusUtil.post(EventCloseVideoUploadPageAfterSelectPic())
        assertTrue(tips.isFinishing)

        // With a saved photo the button goes to the upload page, carrying the template indices.
        savePhoto()
        // A new page instance is needed so it sees the photo saved just above.
        val tips2 = Robolectric.buildActivity(VideoFirstTipsActivity::class.java, intentFor(VideoFirstTipsActivity::class.java)).setup().get()
        tips2.findViewById<View>(R.id.tv_submit).performClick()
        val next = shadowOf(tips2).nextStartedActivity
        assertEquals(VideoUploadActivity::class.java.name, next.component?.className)
        // Item 2 arriving unchanged shows the launch bean was passed on.
        assertEquals(2, (next.getSerializableExtra("key_video_intent_bean") as VideoIntentBean).index_item)
        assertTrue(tips2.isFinishing)
    }

    @Test
    fun savedPhotoGoesToTheTaskOnlyForVip() {
        val path = savePhoto()
        val page = Robolectric.buildActivity(VideoUploadActivity::class.java, intentFor(VideoUploadActivity::class.java)).setup().get()

        // Without VIP the click opens the pay page and leaves this page open.
        page.findViewById<View>(R.id.ll_submit_continue).performClick()
        assertEquals(PayCommonActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertFalse(page.isFinishing)

        // The same page is clicked again, now with the local VIP flag set.
        VipLocalConfigUtil.setIsVipForLocal(true)
        page.findViewById<View>(R.id.ll_submit_continue).performClick()
        // nextStartedActivity pops the queue, so this is the second launch, not the pay page.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(VideoCreatingActivity::class.java.name, next.component?.className)
        val bean = next.getSerializableExtra("key_video_intent_bean") as VideoIntentBean
        // The task gets the file path savePhoto returned, marked as a pre-saved photo.
        assertEquals(path, bean.local_file_full_path)
        assertEquals(true, bean.is_this_pic_from_pre_saved)
        assertEquals(1, bean.index_section)
        assertTrue(page.isFinishing)
    }
}
