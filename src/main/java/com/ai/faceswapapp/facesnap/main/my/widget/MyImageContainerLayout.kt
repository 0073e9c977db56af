/*
 * Inflates a work-card layout into this RelativeLayout and switches its child views between a
 * result image, a placeholder background and per-status overlays for video or filter tasks. Every
 * method finds its children by id on each call instead of keeping references. The pending state
 * starts a rotation and registers a GlobalTimer callback named with the card index; each tick
 * rewrites the progress title with the time elapsed since the task started. The image, rebuild and
 * delete views are exposed as properties.
 */
package com.ai.faceswapapp.facesnap.main.my.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.filter.bean.LocalFilterImageTaskBean
import com.ai.faceswapapp.facesnap.main.home.HomeFragment
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.main.my.utils.MyWorkAnimationUtils
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.utils.ColorTextUtil
import com.ai.faceswapapp.facesnap.utils.GlobalTimer
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenTimeUtil
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.widget.LoadingBorderView
import com.ai.faceswapapp.facesnap.widget.MaterialRippleLayout

class MyImageContainerLayout : RelativeLayout {


    private var mIcon: Drawable? = null
    private var mTitle: String? = null
    private var mKey: String? = null
    private var mCurIndex: Int? = 0
    private var mCallback: HomeFragment.HomeCallBack? = null
    /**
     * Log tag used by both showStateLayout overloads.
     */
    private var TAG = "MyImageContainerLayout"

    constructor(context: Context) : super(context) {
        // Must be assigned before init, because init inflates with mContext and reading a lateinit
        // property before assignment throws.
        mContext = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init(attrs)
    }

    lateinit var mContext: Context
    /**
     * With a non-null root, View.inflate returns that root, so after init this holds the layout
     * itself and lookups search the children inflated into it.
     */
    var mView: View? = null

    private fun init(attrs: AttributeSet?) {
        // Passing this as the root attaches the item layout's children directly under this
        // RelativeLayout.
        mView = View.inflate(mContext, R.layout.item_my_image_container, this)

    }


    /**
     * Each of these getters returns null until init has set mView, or when the id is absent from
     * the inflated layout.
     */
    val imageLayout: ImageView?
        get() {
        return mView?.findViewById(R.id.image_src_bg)
    }

    // 重新生成
    val rebuildLayout: LinearLayout?
        get() {
        return mView?.findViewById(R.id.ll_work_rebuild)
    }

    // 删除
    val deleteLayout: LinearLayout?
        get() {
        return mView?.findViewById(R.id.ll_work_delete)
    }

    /**
     * A null bitmap leaves the card untouched. Otherwise the root container is sized to width by
     * height, the bitmap is shown and the left placeholder is hidden; this is the reverse of
     * showBg.
     */
    fun showBitmap(bitmap: Bitmap?, width: Int, height: Int) {
        bitmap?.let {
            val mcv_item_root = mView?.findViewById<MaterialRippleLayout>(R.id.rl_root_container)
            val constraintLayoutParams = mcv_item_root?.layoutParams
            // The existing layout params are changed and assigned back, so the container is laid
            // out again at the new size. If the container has no params, the bitmap is still shown
            // at its current size.
            if (constraintLayoutParams != null) {
                constraintLayoutParams.width = width
                constraintLayoutParams.height = height
                mView?.findViewById<MaterialRippleLayout>(R.id.rl_root_container)
                    ?.layoutParams = constraintLayoutParams
            }

            mView?.findViewById<RoundImageView>(R.id.image_src_bg)?.setImageBitmap(bitmap)
            mView?.findViewById<RoundImageView>(R.id.image_src_bg)?.visibility = View.VISIBLE
            mView?.findViewById<ImageView>(R.id.tv_image_left_bg)?.visibility = View.GONE
        }
    }

    /**
     * Only "pending", "failed" and "completed" change anything. A null task, a null status or any
     * other value leaves every overlay as the last call set it.
     */
    fun showStateLayout(task: LocalVideoImageTaskBean?, index: Int) {
        val status = task?.status
        L.v(TAG, "滤镜任务: ${task?.id} :  ${task?.status}  ${task?.time_start}  ${task?.original_photo_path}  ${task?.item?.after_image_url}")
        when (status) {
            "pending" -> {
                mView?.findViewById<LoadingBorderView>(R.id.loading_view)?.visibility = View.VISIBLE
                mView?.findViewById<TextView>(R.id.tv_cover)?.visibility = View.VISIBLE
                mView?.findViewById<LinearLayout>(R.id.ll_progress)?.visibility = View.VISIBLE
                mView?.findViewById<LinearLayout>(R.id.ll_create_fail_layout)?.visibility =
                    View.GONE
                // The spinning element is image_progress_circle nested inside ll_progress. The
                // failed and completed branches stop this same view.
                MyWorkAnimationUtils.startRotation(mView?.findViewById<LinearLayout>(R.id.ll_progress)?.findViewById(R.id.image_progress_circle))
                // Until the first timer tick with a positive start time, the title shows the
                // string resource with "xx" replaced by "0s".
                mView?.findViewById<TextView>(R.id.tv_prgress_title)?.text =
                    mContext?.resources?.getString(R.string.new_video_generated_for)
                        ?.replace("xx", "0s")?.trim()
                // The callback captures this task and this view. Its name includes the index, so
                // cards at different positions register under different names.
                GlobalTimer.addCallback(object : GlobalTimer.NamedTimerCallback {
                    override fun getName(): String {
                        return "MyImageContainerLayout$index"
                    }

                    // Shows the elapsed time since the task started, highlighted
                    override fun onTimerTick() {
                        // A null or non-positive time_start skips the update, so the "0s" text
                        // stays. For example, if getFormatTime returns "12s", every "xx" in the
                        // string becomes "12s" and colorText receives both the full hint and
                        // "12s".
                        task?.time_start?.let {
                            if (it > 0) {
                                val time = "${OpenTimeUtil.getFormatTime(it)}"
                                val hint = mContext?.resources?.getString(R.string.new_video_generated_for)?.replace("xx", time)
                                if (!StringChecker.isEmpty(hint) && !StringChecker.isEmpty(time)) mView?.findViewById<TextView>(
                                    R.id.tv_prgress_title
                                )?.text = ColorTextUtil.colorText(hint!!, time, Color.parseColor("#6AE9C9"))
                            }
                        }
                    }
                })
            }

            "failed" -> {
                // Failure keeps the dark cover visible over the image, hides loading and progress,
                // and shows the fail layout in their place.
                mView?.findViewById<LoadingBorderView>(R.id.loading_view)?.visibility = View.GONE
                mView?.findViewById<TextView>(R.id.tv_cover)?.visibility = View.VISIBLE
                mView?.findViewById<LinearLayout>(R.id.ll_progress)?.visibility = View.GONE
                MyWorkAnimationUtils.stopRotation(mView?.findViewById<LinearLayout>(R.id.ll_progress)?.findViewById(R.id.image_progress_circle))
                mView?.findViewById<LinearLayout>(R.id.ll_create_fail_layout)?.visibility =
                    View.VISIBLE
            }

            "completed" -> {
                // Completion hides the cover, loading, progress and fail layout, leaving only the
                // image.
                mView?.findViewById<LoadingBorderView>(R.id.loading_view)?.visibility = View.GONE
                mView?.findViewById<TextView>(R.id.tv_cover)?.visibility = View.GONE
                mView?.findViewById<LinearLayout>(R.id.ll_progress)?.visibility = View.GONE
                MyWorkAnimationUtils.stopRotation(mView?.findViewById<LinearLayout>(R.id.ll_progress)?.findViewById(R.id.image_progress_circle))
                mView?.findViewById<LinearLayout>(R.id.ll_create_fail_layout)?.visibility =
                    View.GONE
            }

        }
    }

    /**
     * Same state handling as the video overload, applied to filter tasks. The log line omits the
     * result image URL. Timer callbacks from both overloads use the same "MyImageContainerLayout"
     * plus index naming.
     */
    fun showStateLayout(task: LocalFilterImageTaskBean?, index: Int) {
        val status = task?.status
        L.v(TAG, "滤镜任务: ${task?.id} :  ${task?.status}  ${task?.time_start}  ${task?.original_photo_path}")
        when (status) {
            "pending" -> {
                mView?.findViewById<LoadingBorderView>(R.id.loading_view)?.visibility = View.VISIBLE
                mView?.findViewById<TextView>(R.id.tv_cover)?.visibility = View.VISIBLE
                mView?.findViewById<LinearLayout>(R.id.ll_progress)?.visibility = View.VISIBLE
                mView?.findViewById<LinearLayout>(R.id.ll_create_fail_layout)?.visibility =
                    View.GONE
                // Starts the rotation on the same nested progress circle that the failed and
                // completed branches stop.
                MyWorkAnimationUtils.startRotation(mView?.findViewById<LinearLayout>(R.id.ll_progress)?.findViewById(R.id.image_progress_circle))
                mView?.findViewById<TextView>(R.id.tv_prgress_title)?.text =
                    mContext?.resources?.getString(R.string.new_video_generated_for)
                        ?.replace("xx", "0s")?.trim()
                GlobalTimer.addCallback(object : GlobalTimer.NamedTimerCallback {
                    override fun getName(): String {
                        return "MyImageContainerLayout$index"
                    }

                    // Shows the elapsed time since the task started, highlighted
                    override fun onTimerTick() {
                        // Elapsed-time refresh, identical to the video version. A missing or zero
                        // time_start keeps the initial "0s" title.
                        task?.time_start?.let {
                            if (it > 0) {
                                val time = "${OpenTimeUtil.getFormatTime(it)}"
                                val hint = mContext?.resources?.getString(R.string.new_video_generated_for)?.replace("xx", time)
                                if (!StringChecker.isEmpty(hint) && !StringChecker.isEmpty(time)) mView?.findViewById<TextView>(
                                    R.id.tv_prgress_title
                                )?.text = ColorTextUtil.colorText(hint!!, time, Color.parseColor("#6AE9C9"))
                            }
                        }
                    }
                })
            }

            "failed" -> {
                // Failed filter task: cover and fail layout visible, loading and progress hidden.
                mView?.findViewById<LoadingBorderView>(R.id.loading_view)?.visibility = View.GONE
                mView?.findViewById<TextView>(R.id.tv_cover)?.visibility = View.VISIBLE
                mView?.findViewById<LinearLayout>(R.id.ll_progress)?.visibility = View.GONE
                MyWorkAnimationUtils.stopRotation(mView?.findViewById<LinearLayout>(R.id.ll_progress)?.findViewById(R.id.image_progress_circle))
                mView?.findViewById<LinearLayout>(R.id.ll_create_fail_layout)?.visibility =
                    View.VISIBLE
            }

            "completed" -> {
                // Completed filter task: every overlay hidden.
                mView?.findViewById<LoadingBorderView>(R.id.loading_view)?.visibility = View.GONE
                mView?.findViewById<TextView>(R.id.tv_cover)?.visibility = View.GONE
                mView?.findViewById<LinearLayout>(R.id.ll_progress)?.visibility = View.GONE
                MyWorkAnimationUtils.stopRotation(mView?.findViewById<LinearLayout>(R.id.ll_progress)?.findViewById(R.id.image_progress_circle))
                mView?.findViewById<LinearLayout>(R.id.ll_create_fail_layout)?.visibility =
                    View.GONE
            }

        }
    }

    /**
     * Shows the left placeholder in place of the image. Unlike showBitmap, it does not resize the
     * root container.
     */
    fun showBg() {
        mView?.findViewById<RoundImageView>(R.id.image_src_bg)?.visibility = View.GONE
        mView?.findViewById<ImageView>(R.id.tv_image_left_bg)?.visibility = View.VISIBLE
    }
}
