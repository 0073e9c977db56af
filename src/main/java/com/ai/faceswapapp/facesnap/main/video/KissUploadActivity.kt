/*
 * Lets the user pick either one photo or a left and a right photo, depending on the upload type
 * read from the launching intent, and shows each picked photo in its slot. Tapping a slot fills a
 * reused RootIntentBean with that slot's index and hands it to OpenPictureSelectUtil. The chosen
 * file path comes back later as an EventKissGetLocalPhotoPath on the event bus, and onEvent
 * decodes it into the matching slot. The submit button stays disabled until the single slot, or
 * both the left and right slots, hold an image. Event bus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.main.video.event.EventKissGetLocalPhotoPath
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.UIUtils
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import org.greenrobot.eventbus.Subscribe
import java.io.File

class KissUploadActivity : BaseActivity() {

    private var TAG = "KissActivityLog"

    private var mContext: FragmentActivity? = null
    private var mKissIntentBean: VideoIntentBean? = null

    /**
     * Width of each of the two side-by-side slots: the screen width minus 86dp, halved. For
     * example, if WIDTH is 1080 and dp2px(86) returns 258, each slot is 411px wide.
     */
    private var mAddSingleWidth = (OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(86)) / 2f
    /**
     * Keeps each slot at a 144:192 (3:4) width-to-height ratio, so a 411px width gives 548px.
     */
    private var mAddSingleHeight = mAddSingleWidth * 192f / 144f

    private var mRootIntentBean: RootIntentBean? = null
    private var mOpenPictureSelectUtil: OpenPictureSelectUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration makes onEvent receive picked-photo events for as long as the activity
        // lives, until onDestroy unregisters it.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kiss)

        mContext = this
        OpenUtils.setStatusBarDark(mContext)

        val obj = intent?.getSerializableExtra("key_video_intent_bean")
        // A missing extra, or one that is not a VideoIntentBean, leaves the bean null. init then
        // changes neither layout's visibility, and gotoCameraActivity forwards null type and path
        // values.
        mKissIntentBean = if (obj is VideoIntentBean) obj else null

        UIUtils.printGlobalVideoParam()

        setTypeFace()

        init()

        // No slot holds an image yet, so submit starts disabled.
        refreshSubmitButton(false)

        FireBaseAnalyticsUtil.showMainSettingsPage()
    }

    /**
     * The slot flags are only ever set to true and are never cleared. Replacing one photo
     * therefore keeps the other slot counted. Comparisons use == true, so a null value acts as
     * false.
     */
    private var mHasBitmapSingle: Boolean? = false
    private var mHasBitmapLeft: Boolean? = false
    private var mHasBitmapRight: Boolean? = false

    private fun init() {
        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener {
            XYToastUtil.show("卧槽")
        }

        // Slot indices: 0 is the single slot, 1 is the left slot and 2 is the right slot. The
        // index travels as kiss_select_photo_from and comes back in the event to choose which view
        // receives the bitmap.
        findViewById<LinearLayout>(R.id.rl_add_one_image)?.setOnClickListener {
            gotoCameraActivity(0)
        }

        findViewById<LinearLayout>(R.id.ll_add_left)?.setOnClickListener {
            gotoCameraActivity(1)
        }

        findViewById<LinearLayout>(R.id.ll_add_right)?.setOnClickListener {
            gotoCameraActivity(2)
        }

        // Type 0 shows only the single-photo area and type 1 shows only the pair. Any other value,
        // including null, leaves both areas as the layout file defines them.
        if (mKissIntentBean?.kiss_type_upload_image == 0) {
            findViewById<LinearLayout>(R.id.rl_add_one_image)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_add_two_image)?.visibility = View.GONE
        } else if (mKissIntentBean?.kiss_type_upload_image == 1) {
            findViewById<LinearLayout>(R.id.rl_add_one_image)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_add_two_image)?.visibility = View.VISIBLE
        }

        // post defers the resizing to a later main-thread pass, after onCreate has finished its
        // setup.
        findViewById<RelativeLayout>(R.id.rl_top_bg)?.post(Runnable {
            val length = (OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(20))
            // The top background keeps a 355:340 ratio to a width of the screen minus 20dp. For
            // example, 1020px wide gives 976.9, truncated to 976px high.
            val bgHeight = length * 340f / 355

            run {
                val layoutParams = findViewById<ImageView>(R.id.image_top_bg)?.layoutParams
                layoutParams?.width = length
                layoutParams?.height = bgHeight.toInt()

                findViewById<ImageView>(R.id.image_top_bg)?.layoutParams = layoutParams
            }

            run {
                val layoutParams = findViewById<LinearLayout>(R.id.ll_add_left)?.layoutParams
                layoutParams?.width = mAddSingleWidth.toInt()
                layoutParams?.height = mAddSingleHeight.toInt()
                findViewById<LinearLayout>(R.id.ll_add_left)?.layoutParams = layoutParams

                // The image view gets the same size as its container, so the picture covers the
                // whole slot.
                val layoutParams2 = findViewById<RoundImageView>(R.id.img_content_left)?.layoutParams
                layoutParams2?.width = mAddSingleWidth.toInt()
                layoutParams2?.height = mAddSingleHeight.toInt()
                findViewById<RoundImageView>(R.id.img_content_left)?.layoutParams = layoutParams2

            }

            run {
                val layoutParams = findViewById<LinearLayout>(R.id.ll_add_right)?.layoutParams
                layoutParams?.width = mAddSingleWidth.toInt()
                layoutParams?.height = mAddSingleHeight.toInt()
                findViewById<LinearLayout>(R.id.ll_add_right)?.layoutParams = layoutParams

                val layoutParams2 = findViewById<RoundImageView>(R.id.img_content_right)?.layoutParams
                layoutParams2?.width = mAddSingleWidth.toInt()
                layoutParams2?.height = mAddSingleHeight.toInt()
                findViewById<RoundImageView>(R.id.img_content_right)?.layoutParams = layoutParams2

            }

            run {
                val layoutParams = findViewById<LinearLayout>(R.id.rl_add_one_image)?.layoutParams
                val w = (OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(40))
                // The single slot uses the screen width minus 40dp at a 325:192 ratio. For
                // example, w = 960 gives 567.1, truncated to 567px high.
                val h = w * 192f / 325f
                layoutParams?.width = w
                layoutParams?.height = h.toInt()
                findViewById<LinearLayout>(R.id.rl_add_one_image)?.layoutParams = layoutParams


                val layoutParams2 = findViewById<RoundImageView>(R.id.img_content_single)?.layoutParams
                layoutParams2?.width = w
                layoutParams2?.height = h.toInt()
                findViewById<RoundImageView>(R.id.img_content_single)?.layoutParams = layoutParams2

            }
        })
    }

    /**
     * One RootIntentBean and one picker util are reused across taps. Every field is overwritten on
     * each call, so the picker always carries the most recently tapped slot.
     */
    private fun gotoCameraActivity(kiss_select_photo_from: Int?) {

        if (mRootIntentBean == null) {
            mRootIntentBean = RootIntentBean()
        }
        mRootIntentBean?.mFrom = 6

        // The path and upload type are copied from the intent bean. Only the slot index differs
        // between taps.
        mRootIntentBean?.kiss_local_photo_path = mKissIntentBean?.kiss_local_photo_path
        mRootIntentBean?.kiss_type_upload_image = mKissIntentBean?.kiss_type_upload_image
        mRootIntentBean?.kiss_select_photo_from = kiss_select_photo_from

        if (mOpenPictureSelectUtil == null) {
            mOpenPictureSelectUtil = OpenPictureSelectUtil()
        }


        // init runs on every tap, before open, so the picker works with the current context and
        // bean contents.
        mOpenPictureSelectUtil?.init(mContext, mRootIntentBean)
        mOpenPictureSelectUtil?.open(2, mRootIntentBean?.mFrom, mRootIntentBean)
    }

    /**
     * With the default thread mode, EventBus calls this on the thread that posted the event. All
     * view changes are queued through App.handler.
     */
    @Subscribe
    fun onEvent(event: EventKissGetLocalPhotoPath?) {
        L.v(TAG, "接收到kiss的图片的信息: ")
        event?.print(TAG)
        App.handler.post {
            // Three guards run in order. An empty path logs and stops, a missing file logs and
            // stops, and a file that does not decode to a bitmap does nothing.
            if (!TextEmptyUtil.isEmpty(event?.kiss_local_photo_path)) {
                val file_tmp = File(event?.kiss_local_photo_path ?: "")
                if (file_tmp.exists()) {
                    L.v(TAG, "exist")
                    val bm = ImageUtils.fileToBitmap(file_tmp)
                    if (bm != null) {
                        val img = bm
                        // The target slot is chosen from the event's own type and slot fields, not
                        // from mKissIntentBean.
                        if (event?.kiss_type_upload_image == 0) {

                            findViewById<RoundImageView>(R.id.img_content_single)?.visibility = View.VISIBLE
                            findViewById<RoundImageView>(R.id.img_content_single)?.setImageBitmap(img)

                            mHasBitmapSingle = true
                            // In single mode one image is enough, so submit is enabled straight
                            // away.
                            refreshSubmitButton(true)
                        } else if (event?.kiss_type_upload_image == 1) {
                            // In pair mode, a slot value other than 1 or 2 sets no flag, but the
                            // button state below is still recomputed.
                            if (event?.kiss_select_photo_from == 1) {
                                findViewById<RoundImageView>(R.id.img_content_left)?.visibility = View.VISIBLE
                                findViewById<RoundImageView>(R.id.img_content_left)?.setImageBitmap(img)

                                mHasBitmapLeft = true
                            } else if (event?.kiss_select_photo_from == 2) {
                                findViewById<RoundImageView>(R.id.img_content_right)?.visibility = View.VISIBLE
                                findViewById<RoundImageView>(R.id.img_content_right)?.setImageBitmap(img)

                                mHasBitmapRight = true
                            }
                            // Submit is enabled only once both sides have an image. Picking left
                            // alone keeps it disabled, and a later right pick enables it.
                            if (mHasBitmapLeft == true && mHasBitmapRight == true) {
                                refreshSubmitButton(true)
                            } else {
                                refreshSubmitButton(false)
                            }

                        }
                    }
                } else {
                    L.v(TAG, "not exist")
                }
            } else {
                L.v(TAG, "path is empty")
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops further photo events from reaching a
        // destroyed activity.
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }

    /**
     * Text color, background drawable and isEnabled are always switched together, so the button's
     * look matches whether it accepts clicks.
     */
    private fun refreshSubmitButton(is_valid: Boolean) {
        if (is_valid) {
            findViewById<TextView>(R.id.tv_submit)?.setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.tv_submit)?.setBackgroundResource(R.drawable.base_selector_button_submit_16_corner)
            findViewById<TextView>(R.id.tv_submit)?.isEnabled = true
        } else {
            findViewById<TextView>(R.id.tv_submit)?.setTextColor(Color.parseColor("#848484"))
            findViewById<TextView>(R.id.tv_submit)?.setBackgroundResource(R.drawable.base_selector_button_submit_unenable_16)
            findViewById<TextView>(R.id.tv_submit)?.isEnabled = false
        }
    }


    private fun setTypeFace() {
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_submit))
    }
}
