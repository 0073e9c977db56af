/*
 * Drives the app's screens end to end under Robolectric with native graphics, with StandInServer
 * settings applied before each test. Each test starts at WelcomeActivity through launch and then
 * moves from screen to screen. At each step it waits for the next started intent, checks its
 * class, and builds that activity from the same intent with open. open records every controller so
 * tearDown can destroy them in reverse order. setUp mounts external storage, provides media info,
 * backs MediaStore with GalleryProvider, grants camera and image permissions, and puts one PNG in
 * Pictures that the picker lists as me.png. Results are read back from VipLocalConfigUtil,
 * LocalPhotoMyManager and LocalPhotoTemplateManager.
 */
package com.ai.faceswapapp.facesnap.main

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.WelcomeActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorFailedActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorPreActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorResultActivity
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.creator.NetworkActivity
import com.ai.faceswapapp.facesnap.main.guide.GuideActivity
import com.ai.faceswapapp.facesnap.main.guide.camera.CameraActivity
import com.ai.faceswapapp.facesnap.main.guide.camera.CameraPreviewActivity
import com.ai.faceswapapp.facesnap.main.guide.widget.LoadingProgressViewNew
import com.ai.faceswapapp.facesnap.main.home.HomeFragment
import com.ai.faceswapapp.facesnap.main.home.LookAllFragment
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.pay.PayActivity
import com.ai.faceswapapp.facesnap.main.pay.PayCommonActivity
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoMyManager
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoTemplateManager
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import device.GalleryProvider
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The swap jobs as a user goes through them: the guide's first swap, a home template's swap and
 * the photo step between, with the stand-in server answering upload, face check and swap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceSwapJobsTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller built by open, kept so tearDown can take each screen through pause, stop
     * and destroy.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // Applied before any screen is built, because the flows reach the network as soon as they
        // start.
        StandInServer.useSettings()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Registers GalleryProvider under MediaStore's authority, so the insert in galleryPhoto
        // and the picker's gallery query both reach it.
        Robolectric.setupContentProvider(GalleryProvider::class.java, MediaStore.AUTHORITY)
        // Granted before any screen checks them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        galleryPhoto()
    }

    /** Starts the app from its launcher and opens the screen it routes to. */
    private fun launch(): Activity {
        open(WelcomeActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        val intent = started()
        // The routed class is only known at run time, so it is loaded by name and opened with the
        // intent the welcome screen sent.
        return open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    @After
    fun tearDown() {
        // Screens left open would stay subscribed to the app's events in the next test.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** A picture in the phone's gallery, where the picker lists it. */
    private fun galleryPhoto() {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        val file = File(dir, "me.png")
        file.outputStream().use {
            // A 300 by 400 bitmap in one colour, written as a real PNG so the picker, the preview
            // and the uploads can decode it.
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 150, 120)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // The DATA column holds the file path, which is where readers of this row find the
            // bytes.
            put(MediaStore.Images.Media.DATA, file.path)
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        })
    }

    /** Lets the main looper's clock and the app's worker threads run until [get] answers. */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        // Real time limits the wait to 30 seconds, while each round moves the looper clock 100 ms,
        // so both delayed main-thread work and worker threads make progress.
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            // A short real sleep gives worker threads time outside the looper.
            Thread.sleep(10)
        }
        // fail always throws; the throw after it is never reached but lets the function end
        // without returning a T.
        fail("timed out waiting for $what")
        throw IllegalStateException()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees a started screen only
     * once.
     */
    private fun started(): Intent = waitFor("a new screen") { shadowOf(app).nextStartedActivity }

    /** Opens the screen the app started next, checking which one it is. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(cls: Class<T>): T {
        val intent = started()
        // Checks the class before opening, so a flow that went to another screen fails here rather
        // than later.
        assertEquals(cls.name, intent.component?.className)
        return open(cls, intent)
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { screens.add(it) }.setup().get()

    /** Taps the view showing [text] (or its nearest clickable parent). */
    private fun tap(root: View, text: String) {
        // Depth-first search, in child order, for the first TextView whose text equals text
        // exactly.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(root) ?: throw AssertionError("no view \"$text\"")
        // Climbs parents until one is clickable, so the tap reaches the view that handles the
        // click.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /** The picker: picks the gallery photo; the preview then checks the face with the server. */
    private fun pickGalleryPhoto(picker: Activity): CameraPreviewActivity {
        tap(picker.window.decorView, "me.png")
        // Done (1/1) is the confirm label once one picture is selected; tapping it opens the
        // preview.
        tap(picker.window.decorView, "Done (1/1)")
        val preview = next(CameraPreviewActivity::class.java)
        // The submit image becoming visible marks the end of the face check.
        waitFor("the face check") { preview.findViewById<View>(R.id.image_submit).takeIf { it.visibility == View.VISIBLE } }
        return preview
    }

    /**
     * Every screen in these flows passes its RootIntentBean under key_root_intent_bean.
     */
    private fun bean(intent: Intent) = intent.getSerializableExtra("key_root_intent_bean") as RootIntentBean

    @Test
    fun guideSwapsAGalleryPhotoStoresTheWorkAndShowsThePaywall() {
        val guide = launch() as GuideActivity
        // The agreement's "Terms of Use" opens the terms page (1), "Privacy Policy" the privacy page (0).
        val agree = guide.findViewById<TextView>(R.id.tv_agree_term).text as Spanned
        for ((words, page) in listOf("Terms of Use" to 1, "Privacy Policy" to 0)) {
            val at = agree.indexOf(words)
            // Clicks the span at the first letter of the phrase; single() fails if no span, or
            // more than one, covers it.
            agree.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(guide.window.decorView)
            // The default of -1 makes a missing extra fail both checks.
            assertEquals(page, started().getIntExtra("key_focus_privacy_text", -1))
        }
        // Clicks through the guide's steps in order, giving each one simulated second before the
        // next.
        for (id in listOf(R.id.tv_submit1, R.id.tv_submit2, R.id.tv_submit3, R.id.tv_submit33, R.id.tv_submit4)) {
            guide.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val preview = pickGalleryPhoto(next(PictureSelectorSupporterActivity::class.java))
        // The guide's photo needs no VIP: it goes on to the swap with the guide model (mType 0).
        preview.findViewById<View>(R.id.ll_submit_upload).performClick()
        val creatorIntent = started()
        assertEquals(CreatorActivity::class.java.name, creatorIntent.component?.className)
        // mFrom 4 marks the guide flow here, while the home template flow below gives 3.
        assertEquals(4 to 0, bean(creatorIntent).let { it.mFrom to it.mType })
        open(CreatorActivity::class.java, creatorIntent)
        // The guide closes once the creator is open.
        assertTrue(guide.isFinishing)

        // Upload, swap, download: the work is stored, then a non-VIP user meets the paywall.
        val pay = started()
        assertEquals(PayActivity::class.java.name, pay.component?.className)
        // single() checks that exactly one work is stored; it holds the picked photo's path, the
        // URL the swap returned, and a downloaded file that decodes.
        val work = LocalPhotoMyManager.getAll().single()
        assertEquals(creatorIntent.getStringExtra("key_photo_path"), work.original_photo_path)
        assertTrue(work.image_url!!.startsWith("http://cdn.photo.example/results/"))
        assertNotNull(BitmapFactory.decodeFile(work.photo_path))
    }

    @Test
    fun homeTemplateSwapIsGatedThenForAVipEndsOnTheResultAndInMyWorks() {
        SPSys.putBoolean("key_first_guide", false)
        // With the guide done and the pay page seen, launch goes straight to MainActivity.
        SPSys.putBoolean("key_has_enter_pay_page", true)
        val main = launch() as MainActivity
        main.findViewById<View>(R.id.rl_homepage).performClick()
        // rl_homepage shows HomeFragment, and one second lets its child pages attach before they
        // are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // single { isResumed } requires exactly one resumed LookAllFragment page; its
        // rl_left_layout opens CreatorPreActivity.
        val page = home.childFragmentManager.fragments.filterIsInstance<LookAllFragment>().single { it.isResumed }
        page.requireView().findViewById<View>(R.id.rl_left_layout).performClick()
        val pre = next(CreatorPreActivity::class.java)
        // mFrom 3 marks the home template flow.
        assertEquals(3, bean(pre.intent).mFrom)

        // No photo yet: add one (the weekly tip first), pick it and pass the face check.
        pre.findViewById<View>(R.id.image_add_template).performClick()
        // tv_submit in the latest dialog dismisses the tip and continues to the picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_submit).performClick()
        val preview = pickGalleryPhoto(next(PictureSelectorSupporterActivity::class.java))

        // Not VIP: "Use it" leads to the paywall and nothing is stored.
        preview.findViewById<View>(R.id.ll_submit_upload).performClick()
        // Template swaps are gated by PayCommonActivity, where the guide's flow ended on
        // PayActivity.
        assertEquals(PayCommonActivity::class.java.name, started().component?.className)
        assertTrue(LocalPhotoTemplateManager.getAll().isEmpty())

        VipLocalConfigUtil.setIsVipForLocal(true)
        // With VIP set, the same button stores the selfie in LocalPhotoTemplateManager, closes the
        // preview and starts the creator.
        preview.findViewById<View>(R.id.ll_submit_upload).performClick()
        val selfie = LocalPhotoTemplateManager.getAll().single().photo_path
        assertTrue(preview.isFinishing)
        next(CreatorActivity::class.java)

        val result = started()
        // For a VIP the creator goes on to CreatorResultActivity instead of a paywall, and it
        // passes the stored work's path.
        assertEquals(CreatorResultActivity::class.java.name, result.component?.className)
        val work = LocalPhotoMyManager.getAll().single()
        assertEquals(selfie, work.original_photo_path)
        assertEquals(work.photo_path, result.getStringExtra("key_photo_path"))
        assertEquals(3, work.rootIntentBean?.mFrom)
        assertNotNull(BitmapFactory.decodeFile(work.photo_path))
    }

    @Test
    fun aSavedPhotoStartsCreatingForAVipAndOpensThePaywallOtherwise() {
        // launch loads the configs that getRoot_Data reads for the category key below.
        launch()
        val selfie = File(app.cacheDir, "saved.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // A photo already saved in LocalPhotoTemplateManager lets CreatorPreActivity submit
        // without the picker.
        LocalPhotoTemplateManager.put(LocalPhotoBean().apply { photo_path = selfie.path })
        // mFrom 3 with mType 1 describes a home template, keyed by the first category.
        val root = RootIntentBean().apply { mFrom = 3; mType = 1; mKey = HomeUtils.getRoot_Data().keys.first() }
        val pre = open(CreatorPreActivity::class.java, Intent(app, CreatorPreActivity::class.java).putExtra("key_root_intent_bean", root))

        pre.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals(PayCommonActivity::class.java.name, started().component?.className)
        VipLocalConfigUtil.setIsVipForLocal(true)
        // The same tv_submit led to PayCommonActivity while not VIP; with VIP it starts
        // CreatorActivity with the saved path.
        pre.findViewById<View>(R.id.tv_submit).performClick()
        val creator = started()
        assertEquals(CreatorActivity::class.java.name, creator.component?.className)
        assertEquals(selfie.path, creator.getStringExtra("key_photo_path"))
    }

    @Test
    fun aFailedTemplateSwapOpensTheFailedScreenAndOfflineTheNetworkScreen() {
        launch()
        VipLocalConfigUtil.setIsVipForLocal(true)
        val key = HomeUtils.getRoot_Data().keys.first()
        // Section 0 and template 0 of the first category give the creator a concrete template.
        val root = RootIntentBean().apply { mFrom = 3; mType = 1; mKey = key; mSectionIndex = 0; mTemplateIndex = 0 }
        val selfie = File(app.cacheDir, "selfie.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Saved so finally can restore the base address for the tests that follow.
        val base = System.getProperty(StandInServer.API_BASE)
        // The handler reads this var, so each round can change what the local server sends back.
        var reply = "{}"
        // Port 0 lets the system pick a free port; the root context answers 200 with reply, while
        // /missing.png answers 404.
        val noImage = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(reply.toByteArray()) } }
            createContext("/missing.png") { it.sendResponseHeaders(404, 0); it.close() }
            start()
        }
        val local = "http://localhost:${noImage.address.port}"
        try {
            // The upload goes through; the swap server does not answer, answers without an image,
            // or with an image that is not found.
            for ((swapServer, answer) in listOf("http://localhost:1" to "", local to "{}",
                    local to "{\"image_url\":\"$local/missing.png\"}")) {
                reply = answer
                System.setProperty(StandInServer.API_BASE, swapServer)
                open(CreatorActivity::class.java, Intent(app, CreatorActivity::class.java)
                    .putExtra("key_photo_path", selfie.path).putExtra("key_root_intent_bean", root))
                val failed = started()
                assertEquals(CreatorFailedActivity::class.java.name, failed.component?.className)
                assertEquals(selfie.path, failed.getStringExtra("key_photo_path"))
                // Each failure passes the photo path on to the failed screen and stores no work.
                assertTrue(LocalPhotoMyManager.getAll().isEmpty())
            }
        } finally {
            noImage.stop(0)
            // Restores the base even when a round fails, so the offline check and later tests use
            // the usual server.
            System.setProperty(StandInServer.API_BASE, base)
        }

        // Offline, the checked photo does not reach the creator: the network screen opens.
        val preview = open(CameraPreviewActivity::class.java, Intent(app, CameraPreviewActivity::class.java)
            .putExtra("from", 1).putExtra("path", selfie.path).putExtra("key_root_intent_bean", root))
        waitFor("the face check") { preview.findViewById<View>(R.id.image_submit).takeIf { it.visibility == View.VISIBLE } }
        // A null active network makes the device offline; the face check has already passed, so
        // only the submit sees it.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        preview.findViewById<View>(R.id.ll_submit_upload).performClick()
        assertEquals(NetworkActivity::class.java.name, started().component?.className)
    }

    @Test
    fun theCreatingBarsWorkerEndsWhenReleasedWhileItWaitsForATarget() {
        // The bar is built without a screen; start launches mCDThread, which the test waits to see
        // blocked.
        val bar = LoadingProgressViewNew(app)
        bar.start()
        // WAITING, not TIMED_WAITING, means the worker blocks with no timeout, so only release can
        // wake it.
        waitFor("the worker to wait") { bar.mCDThread!!.takeIf { it.state == Thread.State.WAITING } }
        bar.release()
        // join waits at most two seconds, so a worker that ignores release fails the isAlive check
        // instead of hanging the test.
        bar.mCDThread!!.join(2000)
        assertFalse(bar.mCDThread!!.isAlive)
    }

    @Test
    fun photoStepOffersCameraAndDemoFacesAndARetakeWhenNoFaceIsFound() {
        val guide = launch() as GuideActivity
        // tv_submit4 on its own opens the picker from the guide.
        guide.findViewById<View>(R.id.tv_submit4).performClick()
        var picker = next(PictureSelectorSupporterActivity::class.java)

        // The camera tile opens the app's camera with the flow's bean.
        tap(picker.window.decorView, "Camera")
        val camera = started()
        assertEquals(CameraActivity::class.java.name, camera.component?.className)
        assertEquals(4, bean(camera).mFrom)

        // No face found (the check cannot reach its server): the tip offers a retake, which
        // closes the preview and reopens the picker.
        val base = System.getProperty(StandInServer.API_BASE)
        val preview: CameraPreviewActivity
        try {
            // Pointing the API base at an address that does not answer makes the face check fail.
            System.setProperty(StandInServer.API_BASE, "http://localhost:1")
            tap(picker.window.decorView, "me.png")
            tap(picker.window.decorView, "Done (1/1)")
            preview = next(CameraPreviewActivity::class.java)
            waitFor("the no-face tip") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        } finally {
            // Restored once the tip shows, so the demo flow below has a working server.
            System.setProperty(StandInServer.API_BASE, base)
        }
        preview.findViewById<View>(R.id.ll_submit_upload).performClick()
        // With no face found, Use it starts nothing; peek looks without removing, unlike
        // nextStartedActivity.
        assertTrue(shadowOf(app).peekNextStartedActivity() == null)
        // The tip's tv_submit is the retake: it closes the preview and opens a new picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_submit).performClick()
        picker = next(PictureSelectorSupporterActivity::class.java)
        assertTrue(preview.isFinishing)

        // A demo face skips the upload: after the wait a demo work is stored and the paywall shows.
        tap(picker.window.decorView, "Demo 2")
        val creator = started()
        assertEquals(CreatorActivity::class.java.name, creator.component?.className)
        // The tile labelled Demo 2 gives mFaceDemoIndex 1, and the demo path gives mType 2.
        assertEquals(Triple(4, 2, 1), bean(creator).let { Triple(it.mFrom, it.mType, it.mFaceDemoIndex) })
        open(CreatorActivity::class.java, creator)
        // Seventeen simulated seconds run out the creator's timed wait with no real delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17))
        assertEquals(PayActivity::class.java.name, started().component?.className)
        val work = LocalPhotoMyManager.getAll().single()
        // is_local_demo_photo with index 1 ties the stored work to Demo 2 rather than to a gallery
        // file.
        assertEquals(true to 1, work.is_local_demo_photo to work.local_demo_photo_index)
        // The whole demo flow leaves the user without VIP.
        assertFalse(VipLocalConfigUtil.isVip())
    }
}
