package com.ai.faceswapapp.facesnap

import android.os.Looper
import com.ai.faceswapapp.facesnap.firebase.FirebaseAnalyticsHelper
import com.ai.faceswapapp.facesnap.utils.CommonUtils
import com.ai.faceswapapp.facesnap.utils.GlobalTimer
import com.ai.faceswapapp.facesnap.utils.OpenConstants
import com.ai.faceswapapp.facesnap.utils.OpenFileUtils
import com.ai.faceswapapp.facesnap.utils.mmkv.OpenPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The manifest's App, as the app starts: the store, analytics, files and the shared timer.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appOpensTheStoreAndAnalyticsBeforeAnyScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, App.instance)
        // The store is open from attachBaseContext on (the saved language is read there).
        assertNotNull(OpenPref.getApp())
        FirebaseAnalyticsHelper.logActionClickEvent("start")
        assertEquals("action_click", FirebaseAnalyticsHelper.firebaseAnalytics!!.loggedEvents.last().name)
    }

    @Test
    fun uploadKeysAndLocalFilesAreBuiltFromFileNames() {
        // CreatorActivity: folder + simple name + "_" + timestamp + ".png"; the downloaded result
        // keeps the URL's full file name.
        assertEquals("face.png", OpenFileUtils.getFullFileName("http://cdn.photo.example/a/b/face.png?x=1"))
        assertEquals("my.photo", OpenFileUtils.getSimpleFileName("/storage/DCIM/my.photo.jpg"))
        for (folder in listOf(
            CommonUtils.swapFaceUploadFolder, CommonUtils.swapFaceGeneratorFolder,
            CommonUtils.getFilterUploadFolder(), CommonUtils.getFilterGeneratorFolder()
        )) {
            assertTrue(folder, folder.endsWith("/") && !folder.startsWith("/"))
        }
        // Config files are appended straight to ROOT_DIR, which is known even before Welcome sets it.
        assertEquals(App.instance.cacheDir.absolutePath + "/" + OpenConstants.ROOT_DIR_NAME, OpenConstants.ROOT_DIR)
        // The demo faces exist as files before the guide uploads one.
        for (i in 0..3) {
            assertTrue(File(OpenFileUtils.getLocalDemoPhotoPath(i)!!).length() > 0)
        }
    }

    @Test
    fun timerCallbacksAreKeyedByNameAndTickOnTheMainThread() {
        var first = 0
        var second = 0
        GlobalTimer.addCallback(object : GlobalTimer.NamedTimerCallback {
            override fun getName(): String = "card_0"
            override fun onTimerTick() { first++ }
        })
        // A card sharing the index replaces the earlier one.
        GlobalTimer.addCallback(object : GlobalTimer.NamedTimerCallback {
            override fun getName(): String = "card_0"
            override fun onTimerTick() {
                assertSame(Looper.getMainLooper(), Looper.myLooper())
                second++
            }
        })
        GlobalTimer.start()
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        GlobalTimer.removeCallback("card_0")
        val ticks = second
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        GlobalTimer.stop()
        assertEquals(0, first)
        assertTrue(ticks >= 1)
        assertEquals(ticks, second)
    }
}
