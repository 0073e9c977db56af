/*
 * Two tests drive MainActivity's My tab from stored data: a LocalPhotoBean put into
 * LocalPhotoMyManager, or a failed task put into VideoTaskManager. The first follows a gallery
 * card into MyDetailActivity and holds the compare switch with raw touch events. It then checks
 * the recommended template cards and that Save without VIP opens the paywall with nothing written
 * to the album. The second taps the failed card's rebuild and checks the retry intent, the global
 * index and that the task is gone. The 30- and 20-pixel PNG widths tell result and original apart.
 */
package com.ai.faceswapapp.facesnap.main.my

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.pay.PayCommonActivity
import com.ai.faceswapapp.facesnap.main.video.VideoCreatingActivity
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoMyManager
import device.GalleryProvider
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
import java.io.File

/**
 * A stored work shows in the My tab's gallery and opens in the work detail, which compares
 * it with the original while held, recommends the trending templates; saving it to the album is for
 * VIP users only. A failed AI-photo
 * task is retried from its card.
 */
@RunWith(RobolectricTestRunner::class)
class MyWorksTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun png(name: String, w: Int): File = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(w, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Sends one MotionEvent at (1,1) with equal down and event times; the tests use it only for
     * press and release.
     */
    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    @Test
    fun galleryOpensTheWorkWhoseSaveLeadsANonVipToThePaywall() {
        // Loads home data in the background, then polls up to 50 × 100 ms, about 5 s, for the
        // Trending key. The loop does not fail if the key never appears.
        HomeUtils.loadNewData()
        for (i in 0 until 50) if (!HomeUtils.getRoot_Data().containsKey("Trending")) Thread.sleep(100)
        LocalPhotoMyManager.put(LocalPhotoBean().apply {
            type = 0; photo_path = png("r9.png", 30).path; original_photo_path = png("o9.png", 20).path
            rootIntentBean = RootIntentBean().apply { mType = 0 }
        })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        main.findViewById<View>(R.id.rl_me).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The count text shows the one work put in above.
        assertEquals("All: 1", main.findViewById<TextView>(R.id.tv_all_number).text.toString())
        val left = main.findViewById<ViewGroup>(R.id.ll_container_left)
        left.getChildAt(0).findViewById<View>(R.id.image_src_bg).performClick()
        // Pops started intents until the detail screen's one is found. The sequence ends at the
        // first null, so first() throws if none matches.
        val open = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == MyDetailActivity::class.java.name }
        assertTrue((open.getSerializableExtra("key_photo_bean") as LocalPhotoBean).photo_path!!.endsWith("r9.png"))

        val detail = Robolectric.buildActivity(MyDetailActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val image = detail.findViewById<ImageView>(R.id.image_src_bg)
        val switch = detail.findViewById<View>(R.id.rl_switch)
        // While pressed the image shows the 20-wide original; on release it goes back to the
        // 30-wide result.
        touch(switch, MotionEvent.ACTION_DOWN)
        assertEquals(20, (image.drawable as BitmapDrawable).bitmap.width)
        touch(switch, MotionEvent.ACTION_UP)
        assertEquals(30, (image.drawable as BitmapDrawable).bitmap.width)
        // A face swap recommends the bundled "Trending" templates, one card each.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.cardview_template_0,
            R.id.cardview_template_1, R.id.cardview_template_2).map { detail.findViewById<View>(it).visibility })

        // Provider and permission are set up so a save could really happen; Save must still go to
        // the paywall with key_from -1.
        Robolectric.setupContentProvider(GalleryProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        detail.findViewById<View>(R.id.ll_submit_upload).performClick()
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(PayCommonActivity::class.java.name, pay.component?.className)
        assertEquals(-1, pay.getIntExtra("key_from", 0))
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)!!.use {
            // Every album row is checked, so one stray save under the prefix fails the test.
            while (it.moveToNext()) assertFalse(it.getString(0).startsWith("facesnap_"))
        }
        // Closed, so its pages leave the event bus for the next tests.
        home.pause().stop().destroy()
    }

    @Test
    fun aFailedAiPhotoTaskIsRetriedWithItsOwnRequest() {
        // index_item 2 is set on both the task and its intent bean; the retry must carry it into
        // VideoGlobalParam.
        VideoTaskManager.put(LocalVideoImageTaskBean().apply {
            id = "t1"; status = "failed"; original_photo_path = png("o1.png", 20).path
            index_item = 2
            mVideoIntentBean = VideoIntentBean().apply { local_file_full_path = original_photo_path; index_item = 2 }
        })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        home.get().findViewById<View>(R.id.rl_me).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val card = home.get().findViewById<ViewGroup>(R.id.ll_container_left).getChildAt(0)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.ll_create_fail_layout).visibility)

        // Rebuild starts VideoCreatingActivity with the task's own intent bean and removes the
        // task, so the count falls to zero.
        card.findViewById<View>(R.id.ll_work_rebuild).performClick()
        val retry = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == VideoCreatingActivity::class.java.name }
        assertTrue((retry.getSerializableExtra("key_video_intent_bean") as VideoIntentBean)
            .local_file_full_path!!.endsWith("o1.png"))
        assertEquals(2, VideoGlobalParam.index_item)
        assertNull(VideoTaskManager.getTaskById("t1"))
        assertEquals("All: 0", home.get().findViewById<TextView>(R.id.tv_all_number).text.toString())
        home.pause().stop().destroy()
    }
}
