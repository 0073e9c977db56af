package com.ai.faceswapapp.facesnap.main.video

import com.android.billingclient.api.TestPurchases
import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.creator.CreatorPreActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorResultActivity
import com.ai.faceswapapp.facesnap.main.filter.FilterCreatingActivity
import com.ai.faceswapapp.facesnap.main.filter.event.EventFilterSelectPhoto
import com.ai.faceswapapp.facesnap.main.filter.utils.FilterTaskManager
import com.ai.faceswapapp.facesnap.main.home.HomeTopViewPagerFragment
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.GlobalCountdownTimer
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.widget.TextureVideoView
import com.ai.faceswapapp.facesnap.main.pay.PayCommonActivity
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.my.MyDetailActivity
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskCompelete
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.utils.OpenConstants
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.android.billingclient.api.Purchase
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import device.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/**
 * The Video tab's jobs through their screens against the stand-in server: an AI photo template
 * becomes a background task, a filter style is generated after the paywall, and the
 * see-all list and banner links list a category; the progress banner resumes a task.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
class VideoTabJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInServer.useSettings()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        SPSys.putBoolean("sp_key_video_first_tips_activity_has_show", true)
        // What the launch screen does before the main page: the app folder and the configs.
        File(OpenConstants.ROOT_DIR).mkdirs()
        HomeUtils.loadNewData()
    }

    @After
    fun tearDown() {
        TestPurchases.set(null)
    }

    /** Lets the main looper and the app's threads run until [get] answers. */
    private fun <T> waitFor(what: String, seconds: Long = 10, get: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw IllegalStateException()
    }

    /** The next screen started (a permission request, which has no component, is not a screen). */
    private fun next(cls: Class<*>, seconds: Long = 10): Intent {
        val intent = waitFor(cls.simpleName, seconds) { shadowOf(app).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(cls.name, intent.component?.className)
        return intent
    }

    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls, next(cls)).setup().get()

    private fun photo(): File {
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(200, 150, 120))
        val file = File(app.cacheDir, "me_${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun aiPhotoTemplateRunsAsABackgroundTaskToItsResultAndNotification() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_left_click).performClick() // the first Popular template
        next(PictureSelectorSupporterActivity::class.java)
        assertEquals(listOf(0, 0, 0), listOf(VideoGlobalParam.index_section, VideoGlobalParam.index_subsection, VideoGlobalParam.index_item))

        // The picked photo (what the picker hands on for mFrom 5) passes the face check.
        val preview = Robolectric.buildActivity(VideoCameraPreviewActivity::class.java,
            Intent(app, VideoCameraPreviewActivity::class.java).putExtra("path", photo().path).putExtra("from", 1)
                .putExtra("key_root_intent_bean", RootIntentBean().apply { mType = 100; mFrom = 5 })).setup().get()
        waitFor("face check") { preview.findViewById<View>(R.id.image_submit).takeIf { it.visibility == View.VISIBLE } }
        preview.findViewById<View>(R.id.ll_submit_upload).performClick()
        assertEquals(3, next(PayCommonActivity::class.java).getIntExtra("key_from", -1))
        VipLocalConfigUtil.setIsVipForLocal(true)
        preview.findViewById<View>(R.id.ll_submit_upload).performClick()
        assertTrue(preview.isFinishing)

        // Upload and task creation: the task is stored with its template and photo.
        val creating = open(VideoCreatingActivity::class.java)
        val task = waitFor("task") { VideoTaskManager.getAll().firstOrNull() }
        assertEquals("Candle Light", task.item?.title)
        assertNotNull(BitmapFactory.decodeFile(task.original_photo_path))

        // Closing while it runs asks for notifications; the user agrees and allows them.
        creating.findViewById<View>(R.id.re_close).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_submit).performClick()
        assertFalse(creating.isFinishing)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // MainActivity's polling finds the task done: the result screen, a notification, the banner.
        val result = next(CreatorResultActivity::class.java, 40)
        assertEquals(1, result.getIntExtra("key_from", -1))
        assertNotNull(BitmapFactory.decodeFile(result.getStringExtra("key_photo_path")))
        assertTrue(creating.isFinishing)
        assertEquals("completed", VideoTaskManager.getTaskById(task.id)!!.status)
        val notice = waitFor("notification") {
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull()
        }
        assertEquals(app.getString(R.string.new_video_notify_success_title), notice.extras.getString("android.title"))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.banner_progress).visibility)

        // The next AI photo template offers the saved photo, which leads on to a task of its own.
        main.findViewById<View>(R.id.rl_left_click).performClick()
        val upload = open(VideoUploadActivity::class.java)
        assertEquals(1, upload.findViewById<RecyclerView>(R.id.recycler_view_pic).adapter!!.itemCount)
        upload.findViewById<View>(R.id.ll_submit_continue).performClick()
        val again = next(VideoCreatingActivity::class.java).getSerializableExtra("key_video_intent_bean") as VideoIntentBean
        assertEquals(task.original_photo_path, again.local_file_full_path)
    }

    @Test
    fun theTabPlaysItsBannerVideoOnceReadyAndFollowsTheCountdownOnce() {
        // A video that takes a second to prepare, on a player that fails the test when it is
        // started before that (a phone's player goes into its error state).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 1000) }
        ShadowMediaPlayer.setCreateListener { _, player -> player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT }
        fun videos(v: View): List<TextureVideoView> = if (v is TextureVideoView) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { videos(g.getChildAt(it)) } } ?: emptyList()
        val ticks = GlobalCountdownTimer::class.java.getDeclaredField("onTickCallbacks").apply { isAccessible = true }
        fun held() = (ticks.get(GlobalCountdownTimer.getInstance(app)) as List<*>).size
        val before = held()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the banner video") { videos(main.get().window.decorView).firstOrNull { it.isPlaying } }
        main.pause().resume().pause().resume()
        assertEquals(before + 1, held())
        main.pause().stop().destroy()
        assertEquals(before, held())
    }

    @Test
    fun filterStyleIsGeneratedOnceThePaywallSellsASubscription() {
        val filterSection = HomeUtils.homeVideoBean!!.sections!!.indexOfFirst { it.id == "filter" }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        VideoFragment.mVideoCallback!!.onSelectPhoto(VideoIntentBean().apply { index_section = filterSection; index_item = 1 })
        val filter = open(FilterCreatingActivity::class.java)

        filter.findViewById<View>(R.id.rl_select_pic).performClick()
        next(PictureSelectorSupporterActivity::class.java)
        val photo = photo()
        OpenEventBusUtil.post(EventFilterSelectPhoto().apply { local_photo_path = photo.path })
        // Not VIP: the photo waits under the paywall.
        val pay = open(PayCommonActivity::class.java)
        assertEquals(7, pay.intent.getIntExtra("key_from", -1))
        assertEquals(View.VISIBLE, filter.findViewById<View>(R.id.rl_cover).visibility)
        assertTrue(FilterTaskManager.getAll().isEmpty())
        // Another style for the picked photo is also behind the paywall.
        filter.findViewById<RecyclerView>(R.id.recycler_view_layout).getChildAt(0)
            .findViewById<View>(R.id.rl_root_layout).performClick()
        assertEquals(7, next(PayCommonActivity::class.java).getIntExtra("key_from", -1))

        // The store sells the weekly plan: generation resumes and ends on the result screen.
        TestPurchases.set(listOf(
            Purchase("{\"productId\":\"facesnap_weelky\",\"purchaseToken\":\"t1\",\"acknowledged\":true}", "")))
        pay.findViewById<View>(R.id.ll_continer).performClick()
        val result = next(CreatorResultActivity::class.java)
        assertEquals(2, result.getIntExtra("key_from", -1))
        assertEquals(photo.path, result.getStringExtra("key_local_select_photo_path"))
        val task = FilterTaskManager.getAll().single()
        assertEquals("completed", task.status)
        assertEquals(300, BitmapFactory.decodeFile(task.generate_photo_path).width)
        assertTrue(filter.isFinishing)

        // A work whose task is no longer stored reopens on its style, covered while it waits.
        val reopened = Robolectric.buildActivity(FilterCreatingActivity::class.java, Intent(app, FilterCreatingActivity::class.java)
            .putExtra("key_video_intent_bean", VideoIntentBean().apply { id = "gone" })).setup().get()
        assertEquals(View.VISIBLE, reopened.findViewById<View>(R.id.rl_cover).visibility)
    }

    private fun rowCells(list: Activity, row: Int) =
        list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(row).let {
            it.findViewById<View>(R.id.rl_left_layout) to it.findViewById<View>(R.id.rl_right_layout)
        }

    @Test
    fun seeAllAndBannerLinksListTheirCategoryTwoPerRow() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The banner's first page links to Popular's "Dating" subsection: three templates in two rows.
        main.findViewById<View>(R.id.surface_view_banner).performClick()
        val dating = open(VideoImageListActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Dating", dating.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(2, dating.findViewById<RecyclerView>(R.id.recycler_view).childCount)
        val (left, right) = rowCells(dating, 1)
        assertEquals(View.INVISIBLE, right.visibility)
        assertEquals(rowCells(dating, 0).first.width, left.width)

        // A cell continues into the AI photo route with its own indices.
        rowCells(dating, 0).second.findViewById<View>(R.id.rl_right_click).performClick()
        next(PictureSelectorSupporterActivity::class.java)
        assertEquals(listOf(0, 0, 1), listOf(VideoGlobalParam.index_section, VideoGlobalParam.index_subsection, VideoGlobalParam.index_item))

        // A plain section's "All" lists that section.
        main.findViewById<View>(R.id.ll_top_all).performClick()
        val studio = open(VideoImageListActivity::class.java)
        assertEquals("Studio", studio.findViewById<TextView>(R.id.tv_title).text)

        // The Swap tab's top banner links to "New 🔥", section 0, template 2.
        main.findViewById<View>(R.id.rl_homepage).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.supportFragmentManager.fragments.filterIsInstance<HomeTopViewPagerFragment>().first { it.isResumed }
            .requireView().findViewById<View>(R.id.image_content).performClick()
        val root = next(CreatorPreActivity::class.java).getSerializableExtra("key_root_intent_bean") as RootIntentBean
        assertEquals(listOf<Any?>("New \uD83D\uDD25", 0, 2), listOf(root.mKey, root.mSectionIndex, root.mTemplateIndex))
    }

    @Test
    fun progressBannerResumesAPendingTaskThenOpensTheDoneOneAmongTheWorks() {
        VideoTaskManager.put(LocalVideoImageTaskBean().apply { id = "t_wait"; original_photo_path = photo().path })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_progress_root).performClick()
        val waiting = open(VideoCreatingByExistTaskActivity::class.java)

        // A poll finds it done: the wait screen gives way to the result.
        VideoTaskManager.updateTaskStatus("t_wait", "completed", "http://images.example/r.png", photo().path)
        OpenEventBusUtil.post(EventTaskCompelete().apply { id = "t_wait"; status = "completed" })
        assertEquals(1, next(CreatorResultActivity::class.java).getIntExtra("key_from", -1))
        assertTrue(waiting.isFinishing)

        // The done card opens the work's detail once; then the banner lets it go.
        waitFor("done card") { main.findViewById<View>(R.id.ll_success).takeIf { it.isShown } }
        main.findViewById<View>(R.id.rl_progress_root).performClick()
        val detail = next(MyDetailActivity::class.java).getSerializableExtra("key_photo_bean") as LocalPhotoBean
        assertEquals("t_wait", detail.video_image_id)
        waitFor("banner gone") { main.findViewById<View>(R.id.banner_progress).takeIf { !it.isShown } }
    }
}
