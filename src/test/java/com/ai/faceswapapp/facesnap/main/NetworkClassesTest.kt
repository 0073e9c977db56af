/*
 * Calls the app's network helpers directly, without screens, and checks what they return and what
 * they store. setUp applies StandInServer settings and registers the test on the default EventBus.
 * Its two subscriber methods record EventTaskCompelete and EventHasCreatedTask in a thread-safe
 * list, and tearDown unregisters so later tests send no events here. photo writes a new 300 by 400
 * PNG under a unique name on each call. upload turns QiNiuUtil's callback into a return value, and
 * download fetches a URL through the app's OkHttp client and decodes it. Tasks are created
 * remotely, polled with getTaskInfo, and their states read back from VideoTaskManager or
 * FilterTaskManager.
 */
package com.ai.faceswapapp.facesnap.main

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import com.ai.faceswapapp.facesnap.base.OkHttpClientUtils
import com.ai.faceswapapp.facesnap.main.filter.utils.CreateFilterJavaUtil
import com.ai.faceswapapp.facesnap.main.filter.utils.FilterTaskManager
import com.ai.faceswapapp.facesnap.main.filter.utils.FilterUtils
import com.ai.faceswapapp.facesnap.main.home.bean.GenerationParams
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.main.video.utils.CreateVideoImageJavaUtil
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.main.home.utils.FaceDetectByQiNiuUtil
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.home.utils.QiNiuServer
import com.ai.faceswapapp.facesnap.main.home.utils.QiNiuUtil
import com.ai.faceswapapp.facesnap.main.home.utils.SwapJavaUtil
import com.ai.faceswapapp.facesnap.main.home.utils.qiniu.Config as QiniuConfig
import com.ai.faceswapapp.facesnap.main.video.event.EventHasCreatedTask
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskCompelete
import device.StandInServer
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's network classes and task stores against the stand-in server: what counts as success,
 * the task states, the error body.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NetworkClassesTest {
    /**
     * A CopyOnWriteArrayList, so events posted from worker threads can be added while the test
     * thread reads the list.
     */
    private val events = CopyOnWriteArrayList<Any>()

    @Subscribe
    fun onEvent(event: EventTaskCompelete) {
        events.add(event)
    }

    @Subscribe
    fun onEvent(event: EventHasCreatedTask) {
        events.add(event)
    }

    @Before
    fun setUp() {
        StandInServer.useSettings()
        // EventBus refuses to register an object without @Subscribe methods; the two onEvent
        // overloads provide them.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            // idle runs only main-looper tasks that are already due, without moving the clock; the
            // 15-second limit is in real time.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        // fail always throws; the throw only lets the function end without a T.
        fail("timed out waiting for $what")
        throw IllegalStateException()
    }

    private fun photo(): File {
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(200, 150, 120))
        // nanoTime in the name keeps each call's file separate, so one test can hold several
        // photos.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "me_${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Uploads as the screens do and answers (code, key or message). */
    private fun upload(token: String?, file: File, key: String): Pair<Int?, String?> {
        var result: Pair<Int?, String?>? = null
        QiNiuUtil.upload(token, file, key) { code, bean -> result = code to bean }
        // The callback's code and bean become the pair once it has run; waitFor polls until then.
        return waitFor("upload") { result }
    }

    private fun download(url: String?): Bitmap? {
        val response = OkHttpClientUtils.getClient().newCall(Request.Builder().url(url!!).build()).execute()
        // A body that is not a picture makes decodeByteArray return null rather than throw.
        return response.body!!.bytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }

    @Test
    fun uploadTokenIsAcceptedAndTheStoredPhotoIsServedOnTheCdn() {
        val file = photo()
        // A valid token gives code 200, and the uploaded key comes back as the second value.
        assertEquals(200 to "swapface/upload/a.png", upload(QiNiuServer.getToken(), file, "swapface/upload/a.png"))
        // The CDN host serves the uploaded key back at the photo's width of 300.
        assertEquals(300, download("http://cdn.photo.example/swapface/upload/a.png")!!.width)
        // With Config's UPTOKEN_Z0 the upload is refused, and the callback reports code -2.
        assertEquals(-2, upload(QiniuConfig.UPTOKEN_Z0, file, "swapface/upload/b.png").first)
    }

    @Test
    fun swapSucceedsWithAnImageUrlOrFailsWithCodeAndDetail() {
        upload(QiNiuServer.getToken(), photo(), "swapface/upload/me.png")
        val ok = SwapJavaUtil.swap("http://cdn.example/templates/Man/Blue_shirt.jpeg", "http://cdn.photo.example/swapface/upload/me.png")
        // swap can return null, so that is checked before isSuccessful.
        assertTrue(ok != null && ok.isSuccessful)
        val result = download(JSONObject(ok!!.body()!!.string()).getString("image_url"))
        assertEquals(480, result!!.width) // the template's size

        val bad = SwapJavaUtil.swap("http://cdn.example/templates/Man/Blue_shirt.jpeg", "http://files.example/none.png")!!
        assertFalse(bad.isSuccessful)
        assertEquals(400, bad.code())
        // A face URL with no file behind it fails with HTTP 400, and errorBody holds JSON with
        // code and detail.
        val error = JSONObject(bad.errorBody()!!.string())
        assertEquals("invalid_image_url", error.getString("code"))
        assertTrue(error.getString("detail").isNotEmpty())
    }

    @Test
    fun faceDetectionIsTrueOnlyForAFaceInAPictureThatDecodes() {
        val replies = ArrayList<String?>()
        val cb = object : FaceDetectByQiNiuUtil.FaceDetectCallback {
            override fun callback(res: String?) {
                replies.add(res)
            }
        }
        assertTrue(FaceDetectByQiNiuUtil.start(ImageUtils.bitmapToBase64(BitmapFactory.decodeFile(photo().path)), cb))
        assertFalse(FaceDetectByQiNiuUtil.start(Base64.encodeToString("not a picture".toByteArray(), Base64.NO_WRAP), cb))
        // start returns true only for the picture with a face, but the callback hears both
        // replies.
        assertEquals(2, replies.size)
        val base = System.getProperty(StandInServer.API_BASE)
        try {
            System.setProperty(StandInServer.API_BASE, "http://localhost:1")
            // With no server answering, start returns false; a null callback is accepted here.
            assertFalse(FaceDetectByQiNiuUtil.start(ImageUtils.imagePathToBase64(photo().path), null))
        } finally {
            System.setProperty(StandInServer.API_BASE, base)
        }
    }

    private fun createTask(faceUrl: String): String {
        val item = Item(generation_params = GenerationParams(prompt = "studio portrait"))
        val response = CreateVideoImageJavaUtil.createFaceImageTask(faceUrl, "http://images.example/base_donot_delete/ProfessionalMan/Blue_shirt.jpeg", item)!!
        assertTrue(response.isSuccessful)
        // task_uid from the creation response names the task.
        val id = JSONObject(response.body!!.string()).optString("task_uid")
        // Registered locally so the later polls and status reads find the task by id.
        VideoTaskManager.put(LocalVideoImageTaskBean().apply { this.id = id; original_photo_path = "/x.png" })
        return id
    }

    @Test
    fun aiPhotoTaskStaysPendingUntilAPollFindsItCompletedOrFailed() {
        upload(QiNiuServer.getToken(), photo(), "filter/upload/me.png")
        val id = createTask("http://images.example/filter/upload/me.png")
        CreateVideoImageJavaUtil.getTaskInfo(id)
        assertEquals("pending", VideoTaskManager.getTaskStatus(id))
        assertTrue(VideoTaskManager.getUnfinishedTasks().any { it.id == id })
        // The first poll leaves the task pending and listed as unfinished, with no event posted.
        assertTrue(events.isEmpty())

        // The second poll finds the task completed: the image is downloaded to
        // generate_photo_path, and one EventTaskCompelete carries its id and status.
        CreateVideoImageJavaUtil.getTaskInfo(id)
        val task = VideoTaskManager.getTaskById(id)!!
        assertEquals("completed", task.status)
        assertTrue(task.image_url.startsWith("http://images.example/"))
        assertNotNull(BitmapFactory.decodeFile(task.generate_photo_path))
        val done = events.single() as EventTaskCompelete
        assertEquals(id to "completed", done.id to done.status)

        // A face URL with nothing behind it makes the task end as failed after two polls, with an
        // empty generate_photo_path.
        val broken = createTask("http://files.example/none.png")
        CreateVideoImageJavaUtil.getTaskInfo(broken)
        CreateVideoImageJavaUtil.getTaskInfo(broken)
        assertEquals("failed", VideoTaskManager.getTaskStatus(broken))
        assertEquals("", VideoTaskManager.getTaskById(broken)!!.generate_photo_path)
        assertEquals(broken to "failed", (events.last() as EventTaskCompelete).let { it.id to it.status })
        // Neither finished task is still listed as unfinished.
        assertFalse(VideoTaskManager.getUnfinishedTasks().any { it.id == id || it.id == broken })
    }

    @Test
    fun filterTaskIsCreatedThenCompletedWithTheStyledPictureOrFailed() {
        val file = photo()
        val id = FilterUtils.get_task_id()
        CreateFilterJavaUtil.createChatCompletion(id, "oil painting", ImageUtils.imagePathToBase64(file.path), file.path)
        // The test expects both events to be posted by the time createChatCompletion returns:
        // first the creation, then the completion.
        assertEquals(id, (events[0] as EventHasCreatedTask).id)
        assertEquals(id to "completed", (events[1] as EventTaskCompelete).let { it.id to it.status })
        val task = FilterTaskManager.getTaskById(id)!!
        assertEquals("completed", task.status)
        assertEquals(file.path, task.original_photo_path)
        // The styled picture keeps the photo's width of 300.
        assertEquals(300, BitmapFactory.decodeFile(task.generate_photo_path).width)

        val failed = id + "_2"
        // An empty style prompt makes the task fail, and both the last event and FilterTaskManager
        // report failed.
        CreateFilterJavaUtil.createChatCompletion(failed, "", ImageUtils.imagePathToBase64(file.path), file.path)
        assertEquals(failed to "failed", (events.last() as EventTaskCompelete).let { it.id to it.status })
        assertEquals("failed", FilterTaskManager.getTaskStatus(failed))
    }
}
