/*
 * Binds each LocalVideoImageTaskBean in a banner to a progress card that shows a round thumbnail
 * and one of three panels, chosen by the task's status string: pending, failed or completed.
 * onCreateHolder only inflates the card, and onBindView does the rest: it tags the item view with
 * the bound task, sets a click handler that routes by status, loads the thumbnail, and switches
 * panel visibility. The view tag is the shared state that the async bitmap callback and the timer
 * tick check by identity, so a recycled view is never updated for a task it no longer shows.
 * Pending cards also register a GlobalTimer callback that rewrites the elapsed-time text on each
 * tick.
 */
package com.ai.faceswapapp.facesnap.main.home.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.event.EventHomeScroll
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.home.utils.VideoUtils
import com.ai.faceswapapp.facesnap.main.my.utils.MyWorkAnimationUtils
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.utils.ColorTextUtil
import com.ai.faceswapapp.facesnap.utils.GlobalTimer
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenTimeUtil
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.widget.XYCircleImageView
import com.youth.banner.adapter.BannerAdapter
import java.io.File

class VideoProgressBannerAdapter(
    var mContext: FragmentActivity,
    var data: MutableList<LocalVideoImageTaskBean>
) :
    BannerAdapter<LocalVideoImageTaskBean, VideoProgressBannerAdapter.MyViewHolder>(data) {

    private var TAG = "VideoBannerProgressAdapter"

    /**
     * The holder caches no child views, so every bind looks its children up again with
     * findViewById.
     */
    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_video_banner_progress, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindView(
        holder: MyViewHolder?,
        task: LocalVideoImageTaskBean?,
        position: Int,
        size: Int
    ) {
        // The click lambda below captures this value, so taps route by the status seen at bind
        // time until the item is bound again.
        val curState = task?.status
        // The tag is set before any async work starts; a later bind to another task replaces it,
        // and the === checks in the callbacks then fail and drop stale results.
        holder?.itemView?.setTag(R.id.rl_progress_root, task)
        holder?.itemView?.findViewById<RelativeLayout>(R.id.rl_progress_root)?.setOnClickListener {
            // A null status or any string other than the three handled ones makes the tap do
            // nothing.
            when (curState) {
                "pending" -> {
                    // type 1: video task, type 2: image filter task
                    if (task?.type == 1) {
                        // Only the task id is carried in the intent bean for either task type.
                        var intentBean = VideoIntentBean().apply {
                            id = task?.id
                        }
                        OpenJumpUtils.goVideoCreatingByExistTask(mContext, intentBean)
                    } else if (task?.type == 2) {
                        var intentBean = VideoIntentBean().apply {
                            id = task?.id
                        }
                        OpenJumpUtils.goFilterCreating(mContext, intentBean)
                    }
                }

                "failed" -> {
                    // A failed task opens no screen; the tap posts a scroll event with index 2,
                    // and whichever subscriber handles it decides what that index means.
                    OpenEventBusUtil.post(
                        EventHomeScroll().apply {
                            index = 2
                        }
                    )
                }

                "completed" -> {
                    // This is the same path as the detail button bound in the completed branch
                    // below, so both targets behave alike.
                    var goDetailBean = VideoUtils.updateTaskHasClicked(task)
                    OpenJumpUtils.goMyDetail(mContext, goDetailBean)
                }
            }
        }

        // Type 1 loads the remote after image asynchronously, while type 2 decodes a local file
        // synchronously during the bind.
        if (task?.type == 1) {
            var afterImageUrl = task?.item?.after_image_url
            ImgUtil.getInstance()
                .loadUrlToBitmap(mContext, afterImageUrl, object : ImgUtil.BitmapCallback {
                    override fun onSuccess(bitmap: Bitmap?) {
                        // A null bitmap or a view now tagged with another task leaves the current
                        // image untouched.
                        if (bitmap != null && holder?.itemView?.getTag(R.id.rl_progress_root) === task) {
                            holder?.itemView?.findViewById<XYCircleImageView>(R.id.image_header)
                                ?.setImageBitmap(bitmap)
                        }
                    }

                    // Load errors are ignored, so the thumbnail keeps whatever it showed before.
                    override fun onError(e: Exception?) {
                    }

                })
        } else if (task?.type == 2) {
            var bitmap = ImageUtils.fileToBitmap(File(task?.original_photo_path))
            holder?.itemView?.findViewById<XYCircleImageView>(R.id.image_header)
                ?.setImageBitmap(bitmap)
        }

        // Each branch sets all four panels explicitly because a recycled view may still show
        // another state's panels; an unrecognised status leaves them as they were.
        when (curState) {
            "pending" -> {
                L.v(
                    TAG,
                    "滤镜进行中: ${task?.id} :  ${task?.status}  ${task?.time_start}  ${task?.original_photo_path}  ${task?.item?.after_image_url}"
                )
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_running)?.visibility =
                    View.VISIBLE
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_success)?.visibility =
                    View.GONE
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_failed)?.visibility =
                    View.GONE
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_view_detail_for_success)?.visibility =
                    View.GONE
                var imagImgCircle = holder?.itemView?.findViewById<ImageView>(R.id.image_progress_circle)
                // The spinner sits inside the running panel, which the other two states hide.
                MyWorkAnimationUtils.startRotation(imagImgCircle)

                var title = mContext.resources?.getString(R.string.new_video_we_are_generating_your_work)
                holder?.itemView?.findViewById<TextView>(R.id.tv_progress_title)?.text = title;

                // The callback name is built from the adapter position; for example, position 0
                // gives VideoBannerProgressAdapter_0.
                GlobalTimer.addCallback(object : GlobalTimer.NamedTimerCallback {
                    override fun onTimerTick() {
                        // Once the view is bound to a different task, the tick returns without
                        // touching the text.
                        if (holder?.itemView?.getTag(R.id.rl_progress_root) !== task) {
                            return
                        }
                        var timeStart = task?.time_start ?: 0L
                        // A missing or zero start time leaves the description as it is.
                        if (timeStart <= 0) {
                            return
                        }

                        // The formatted elapsed time is inserted where the string resource has its
                        // XX placeholder.
                        var timeEnd = OpenTimeUtil.getFormatTime(timeStart)
                        var contnt = mContext.resources?.getString(R.string.new_video_generated_for_xx_seconds)
                        var finalText = OpenUtil.replacePriceXX(contnt, timeEnd)
                        // This check is what makes the !! on finalText below hold.
                        if (TextEmptyUtil.isEmpty(finalText) || TextEmptyUtil.isEmpty(timeEnd)) {
                            return
                        }

                        // Only the time portion of the sentence gets the accent color.
                        var finalSpannedContnt = ColorTextUtil.colorText(
                            finalText!!,
                            timeEnd,
                            Color.parseColor("#6AE9C9")
                        )
                        holder?.itemView?.findViewById<TextView>(R.id.tv_progress_desc)?.text =
                            finalSpannedContnt

                    }

                    override fun getName(): String {
                        return "VideoBannerProgressAdapter_" + position
                    }
                });

            }

            "failed" -> {
                L.v(
                    TAG,
                    "滤镜任务失败: ${task?.id} :  ${task?.status}  ${task?.time_start}  ${task?.original_photo_path}  ${task?.item?.after_image_url}"
                )
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_running)?.visibility =
                    View.GONE
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_success)?.visibility =
                    View.GONE
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_failed)?.visibility =
                    View.VISIBLE
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_view_detail_for_success)?.visibility =
                    View.GONE
                // Failed and completed use the same title string; only the visible panel tells
                // them apart.
                var title = mContext.resources?.getString(R.string.new_video_task_completed)
                holder?.itemView?.findViewById<TextView>(R.id.tv_progress_title)?.text = title;
            }

            "completed" -> {

                L.v(
                    TAG,
                    "滤镜任务 成功: ${task?.id} :  ${task?.status}  ${task?.time_start}  ${task?.original_photo_path}  ${task?.item?.after_image_url}"
                )
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_running)?.visibility =
                    View.GONE
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_success)?.visibility =
                    View.VISIBLE
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_failed)?.visibility =
                    View.GONE
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_view_detail_for_success)?.visibility =
                    View.VISIBLE
                var title = mContext.resources?.getString(R.string.new_video_task_completed)
                holder?.itemView?.findViewById<TextView>(R.id.tv_progress_title)?.text = title;

                // This gives the detail button its own listener, which repeats the root's
                // completed action, so a tap on it opens the detail screen too.
                holder?.itemView?.findViewById<LinearLayout>(R.id.ll_view_detail_for_success)
                    ?.setOnClickListener {

                        var goDetailBean = VideoUtils.updateTaskHasClicked(task)
                        OpenJumpUtils.goMyDetail(mContext, goDetailBean)

                    }

            }

        }
    }

}
