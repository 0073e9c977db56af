package com.ai.faceswapapp.facesnap.main

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.event.EventCameraActivityRegetPhotoPermission
import com.ai.faceswapapp.facesnap.base.event.EventCameraPermissionFinishActivity
import com.ai.faceswapapp.facesnap.base.event.EventFinishCameraActivity
import com.ai.faceswapapp.facesnap.base.event.EventGuideActivityRegetPhotoPermission
import com.ai.faceswapapp.facesnap.main.creator.CreatorActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorFailedActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorRateDlg
import com.ai.faceswapapp.facesnap.main.creator.NetworkActivity
import com.ai.faceswapapp.facesnap.main.guide.camera.CameraActivity
import com.ai.faceswapapp.facesnap.main.guide.camera.CameraPermissionActivity
import com.ai.faceswapapp.facesnap.main.guide.camera.CameraPreviewActivity
import com.ai.faceswapapp.facesnap.main.guide.camera.PhotoPermissionActivity
import com.ai.faceswapapp.facesnap.main.home.HomeFragment
import com.ai.faceswapapp.facesnap.main.home.LookAllFragment
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.Section
import com.ai.faceswapapp.facesnap.main.home.bean.Template
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.video.VideoCameraPreviewActivity
import com.ai.faceswapapp.facesnap.utils.mmkv.OpenPref
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.pro.common.bean.CommonPictureExitEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The photo step's camera and permission screens, the home category page, the creator's
 * failure / offline screens and rating prompt: where each sends the user and what it reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoStepAndScreensTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val events = ArrayList<Any>()

    inner class Catcher {
        @Subscribe fun on(e: EventGuideActivityRegetPhotoPermission) { events.add(e) }
        @Subscribe fun on(e: EventCameraActivityRegetPhotoPermission) { events.add(e) }
        @Subscribe fun on(e: EventCameraPermissionFinishActivity) { events.add(e) }
    }

    private val catcher = Catcher()

    @Before
    fun setUp() {
        OpenPref.initializeApp(app, "app")
        EventBus.getDefault().register(catcher)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(catcher)
    }

    private fun <T> start(cls: Class<T>, mFrom: Int, photo: String? = null) where T : android.app.Activity =
        Robolectric.buildActivity(cls, Intent(app, cls)
            .putExtra("key_root_intent_bean", RootIntentBean().apply { this.mFrom = mFrom })
            .putExtra("key_photo_path", photo)).setup()

    @Test
    fun photoPermissionScreenReopensTheGalleryOfItsFlowOnceAllowed() {
        // Still refused: the screen stays and shows its hint.
        val guide = start(PhotoPermissionActivity::class.java, 4)
        assertFalse(guide.get().isFinishing)
        assertEquals(View.VISIBLE, guide.get().findViewById<View>(R.id.tv_permission_photo).visibility)
        assertTrue(events.isEmpty())
        // Allowed in the settings: on return the guide (mFrom 4) reopens its gallery.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        guide.pause().resume()
        assertTrue(guide.get().isFinishing)
        assertTrue(events.single() is EventGuideActivityRegetPhotoPermission)
        // Any other flow: the camera-permission screen reopens its gallery.
        events.clear()
        assertTrue(start(PhotoPermissionActivity::class.java, 3).get().isFinishing)
        assertTrue(events.single() is EventCameraActivityRegetPhotoPermission)
    }

    @Suppress("UNCHECKED_CAST")
    private fun takePicture(camera: CameraView): PictureResult {
        val stubClass = Class.forName("com.otaliastudios.cameraview.PictureResult\$Stub")
        val stub = stubClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val result = PictureResult::class.java.getDeclaredConstructor(stubClass)
            .apply { isAccessible = true }.newInstance(stub)
        val listeners = CameraView::class.java.getDeclaredField("mListeners")
            .apply { isAccessible = true }.get(camera) as List<CameraListener>
        listeners.forEach { it.onPictureTaken(result) }
        return result
    }

    @Test
    fun cameraScreenAsksForTheCameraThenHandsThePictureToThePreviewOfItsFlow() {
        // No camera access: the camera-permission screen takes over with the same bean.
        val denied = start(CameraActivity::class.java, 5)
        assertTrue(denied.get().isFinishing)
        val permission = shadowOf(denied.get()).nextStartedActivity
        assertEquals(CameraPermissionActivity::class.java.name, permission.component?.className)
        assertEquals(5, (permission.getSerializableExtra("key_root_intent_bean") as RootIntentBean).mFrom)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // AI photo (mFrom 5) goes to the video preview, a template swap (3) to the photo preview,
        // both as "from camera" (0) with the picture in their static hand-off.
        for (from in listOf(5, 3)) {
            events.clear()
            val camera = start(CameraActivity::class.java, from)
            val result = takePicture(camera.get().findViewById(R.id.camera))
            val preview = shadowOf(camera.get()).nextStartedActivity
            if (from == 5) {
                assertEquals(VideoCameraPreviewActivity::class.java.name, preview.component?.className)
                assertSame(result, VideoCameraPreviewActivity.pictureResult)
            } else {
                assertEquals(CameraPreviewActivity::class.java.name, preview.component?.className)
                assertSame(result, CameraPreviewActivity.pictureResult)
            }
            assertEquals(0, preview.getIntExtra("from", -1))
            assertTrue(events.single() is EventCameraPermissionFinishActivity)
            // The camera stays under the preview until the photo is used or retaken.
            assertFalse(camera.get().isFinishing)
            EventBus.getDefault().post(if (from == 5) EventFinishCameraActivity() else CommonPictureExitEvent())
            assertTrue(camera.get().isFinishing)
        }
    }

    @Test
    fun homeCategoryPageSendsTemplateTapsToTheHomeCallback() {
        val section = Section().apply {
            sectionType = "feed"
            templates = arrayListOf(Template().apply { templateName = "a" }, Template().apply { templateName = "b" })
        }
        val banner = Section().apply { sectionType = "banner"; templates = arrayListOf(Template().apply { templateName = "c" }) }
        HomeUtils.Root_Data["Casual"] = arrayListOf(section, banner)
        val taps = ArrayList<String>()
        HomeFragment.mPhotoClickCallback = object : HomeFragment.HomeCallBack {
            override fun onSelectPhoto(section: Section?, index_section: Int?, template: Template?,
                                       index_template: Int?, key: String?) {
                taps.add("$key $index_section ${template?.templateName} $index_template")
            }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LookAllFragment().apply { arguments = Bundle().apply { putString("key_photo_key", "Casual") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val rows = page.requireView().findViewById<LinearLayout>(R.id.ll_container)
        // A feed row holds two templates; a banner row shows its one template as the centre card.
        rows.getChildAt(0).findViewById<View>(R.id.rl_right_layout).performClick()
        val center = rows.getChildAt(1).findViewById<View>(R.id.rl_center_layout)
        assertEquals(View.VISIBLE, center.visibility)
        center.performClick()
        assertEquals(listOf("Casual 0 b 1", "Casual 1 c 0"), taps)
    }

    private fun online(on: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (!on) {
            shadowOf(cm).setActiveNetworkInfo(null)
            return
        }
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun failedSwapRetriesWithTheSamePhotoAndTheNetworkScreenWaitsForTheNetwork() {
        online(true)
        val failed = start(CreatorFailedActivity::class.java, 3, "/x/local_1.png")
        failed.get().findViewById<View>(R.id.tv_submit).performClick()
        val retry = shadowOf(failed.get()).nextStartedActivity
        assertEquals(CreatorActivity::class.java.name, retry.component?.className)
        assertEquals("/x/local_1.png", retry.getStringExtra("key_photo_path"))
        assertEquals(3, (retry.getSerializableExtra("key_root_intent_bean") as RootIntentBean).mFrom)
        assertTrue(failed.get().isFinishing)

        // Offline the network screen stays on its button; once online the button closes it.
        online(false)
        val network = Robolectric.buildActivity(NetworkActivity::class.java).setup()
        network.get().findViewById<View>(R.id.tv_submit).performClick()
        assertFalse(network.get().isFinishing)
        online(true)
        network.get().findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(network.get().isFinishing)
    }

    @Test
    fun creatorRatingNeedsAStarReportsItAndIsMarkedShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var submitted: Pair<Int?, CreatorRateDlg?>? = null
        val dlg = CreatorRateDlg(activity, object : CommonDlgCallBack<CreatorRateDlg> {
            override fun onCancel(intValue: Int?, strValue: String?, bean: CreatorRateDlg?) {}
            override fun onSubmit(intValue: Int?, strValue: String?, bean: CreatorRateDlg?) {
                submitted = intValue to bean
            }
        })
        dlg.show()
        assertTrue(SPSys.getBoolean("sp_key_creator_rate_dlg_has_show", false)!!)
        dlg.findViewById<View>(R.id.tv_submit)!!.performClick()
        assertNull(submitted)
        assertTrue(dlg.isShowing)
        dlg.findViewById<View>(R.id.image_rate_3)!!.performClick()
        dlg.findViewById<View>(R.id.tv_submit)!!.performClick()
        assertEquals(3, submitted?.first)
        assertSame(dlg, submitted?.second)
        assertFalse(dlg.isShowing)
    }
}
