/*
 * One Robolectric test builds the result screen with a generated picture, an original and the
 * result URL, then checks Save twice. Before any subscription Save opens the paywall and nothing
 * is written. After Restore finds a stored purchase, Save inserts the picture into MediaStore. The
 * album is a GalleryProvider registered under the MediaStore authority. Purchases come from
 * TestPurchases, which tearDown clears so later tests start without a subscription. Share is
 * checked by the URL ShareSDK records.
 */
package com.ai.faceswapapp.facesnap.main.creator

import com.android.billingclient.api.TestPurchases
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import cn.sharesdk.framework.ShareSDK
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.pay.PayCommonActivity
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.android.billingclient.api.Purchase
import device.GalleryProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The result screen's Save is for subscribers (others get the paywall) and puts the
 * generated picture into the album as portix_swapface_<ms>.png; Share sends the result's URL.
 */
@RunWith(RobolectricTestRunner::class)
class ResultScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clears the purchase list so a later test does not find this subscription.
        TestPurchases.set(null)
    }

    /**
     * Writes a w×40 PNG. Width alone tells the files apart: the generated image is 30 wide and the
     * original is 20.
     */
    private fun png(name: String, w: Int): File = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(w, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun onlyASubscriberSavesTheResultToTheAlbumAndItsUrlIsShared() {
        // Registered before the screen is built, so its saves reach this provider.
        Robolectric.setupContentProvider(GalleryProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val result = Robolectric.buildActivity(CreatorResultActivity::class.java,
            Intent(app, CreatorResultActivity::class.java)
                .putExtra("key_from", 0)
                .putExtra("key_photo_path", png("gen.png", 30).path)
                .putExtra("key_local_select_photo_path", png("orig.png", 20).path)
                .putExtra("key_image_url", "http://cdn.photo.example/gen.png")).setup().get()
        // Runs the work the screen queued while loading, before any click.
        shadowOf(Looper.getMainLooper()).idle()
        // Lists name and file path of every album row whose name has the save prefix. An empty
        // list means nothing was saved.
        fun saved() = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA), null, null, null)!!.use {
            generateSequence { if (it.moveToNext()) it.getString(0) to it.getString(1) else null }
                .filter { it.first.startsWith("portix_swapface_") }.toList()
        }

        // Not subscribed: Save leads to the paywall and nothing reaches the album.
        result.findViewById<View>(R.id.ll_submit_upload).performClick()
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(PayCommonActivity::class.java.name, pay.component?.className)
        assertEquals(-1, pay.getIntExtra("key_from", 0))
        assertTrue(saved().isEmpty())

        // A subscription the store holds, found by Restore.
        PayManagerReal.init(app, object : PayManagerReal.IOnPurchaseUpdateListener {
            override fun onPurchaseSuccess() {}
        })
        // An acknowledged yearly purchase with an empty signature, returned when the store is
        // queried.
        TestPurchases.set(listOf(
            Purchase("{\"productId\":\"facesnap_yearly\",\"purchaseToken\":\"y1\",\"acknowledged\":true}", "")
        ))
        PayManagerReal.restore_click(false)
        // Delivers the restore result queued on the main looper before isVip is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(VipLocalConfigUtil.isVip())

        result.findViewById<View>(R.id.ll_submit_upload).performClick()
        val saved = saved().single()
        assertTrue(saved.first, saved.first.matches(Regex("portix_swapface_\\d+\\.png")))
        // Width 30 proves the generated picture was saved, not the 20-wide original.
        assertEquals(30, BitmapFactory.decodeFile(saved.second).width)
        assertEquals(app.getString(R.string.toast_save_successfull),
            result.findViewById<TextView>(R.id.tv_toast_text).text.toString())

        ShareSDK.clearShares()
        result.findViewById<View>(R.id.ll_facebook).performClick()
        // Runs at most ten main-looper tasks, stopping once a share is recorded.
        for (i in 0 until 10) {
            if (ShareSDK.getShares().isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        assertEquals("http://cdn.photo.example/gen.png", ShareSDK.getShares().single().imageUrl)
    }
}
