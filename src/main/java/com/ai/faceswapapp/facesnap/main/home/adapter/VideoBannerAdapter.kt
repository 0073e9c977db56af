/*
 * Binds the items of a banner carousel, where each item is either an image or a video sized to the
 * screen width, and turns a click into navigation to a video list. onCreateHolder inflates one
 * layout that holds both an ImageView and a TextureVideoView, and onBindView shows one of them
 * depending on the item's type. Images load either from a resource id or from a URL, with a view
 * tag guarding against stale async results. Videos get a player listener plus a self-reposting
 * Runnable on App.handler, kept in the video view's tag, that keeps calling play until playback
 * runs. jump parses the item's link and looks up section indices in HomeUtils.homeVideoBean,
 * writing them into VideoGlobalParam before opening the list screen.
 */
package com.ai.faceswapapp.facesnap.main.home.adapter

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.bean.VideoBannerBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.UrlParser
import com.ai.faceswapapp.facesnap.main.home.widget.TextureVideoView
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.youth.banner.adapter.BannerAdapter

import java.util.Locale

/**
 * The list is handed to the carousel base adapter, which supplies each bean to onBindView;
 * mContext is used for inflating, for image loading, for the resource URI's package name and for
 * navigation.
 */
class VideoBannerAdapter(var mContext: FragmentActivity, var data: List<VideoBannerBean>) :
    BannerAdapter<VideoBannerBean, VideoBannerAdapter.MyViewHolder>(data) {

    /**
     * Holds no view references, so every bind step looks its views up again through findViewById
     * on itemView.
     */
    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {

    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.item_video_banner, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindView(
        holder: MyViewHolder?,
        data: VideoBannerBean?,
        position: Int,
        size: Int
    ) {

        L.v("VideoAdapterLog", "banner video ......")

        // Type 0 shows the image and type 1 shows the video; a null item or any other type leaves
        // the holder's views as they were.
        if (data?.type == 0) {
            //图片
            holder?.itemView?.findViewById<ImageView>(R.id.image_content)?.visibility =
                View.VISIBLE
            holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)?.visibility =
                View.GONE
            val layoutParams =
                holder?.itemView?.findViewById<ImageView>(R.id.image_content)?.layoutParams
            // The height keeps a 1124:974 width-to-height ratio; for example, WIDTH 1080 gives
            // 1080 * 974 / 1124 = 935.87, which truncates to 935.
            layoutParams?.width = OpenScreenUtil.WIDTH
            layoutParams?.height =
                (OpenScreenUtil.WIDTH.toFloat() * 974.toFloat() / 1124.toFloat()).toInt()
            holder?.itemView?.findViewById<ImageView>(R.id.image_content)
                ?.setLayoutParams(layoutParams)

            // The bean is stored as the tag so that the bitmap callback can check the view still
            // shows this item; if the holder has been rebound to another bean before the download
            // finishes, the identity check fails and the bitmap is dropped.
            holder?.itemView?.findViewById<ImageView>(R.id.image_content)?.tag = data
            // A value of 0 means drawable holds a resource id and 1 means url is fetched; any
            // other value sets no image.
            if (data.use_local_or_remote == 0) {
                val drawable = data.drawable
                if (drawable != null && holder != null) {
                    holder?.itemView?.findViewById<ImageView>(R.id.image_content)
                        ?.setImageResource(drawable)
                }
            } else if (data.use_local_or_remote == 1) {
                ImgUtil.getInstance().loadUrlToBitmap(
                    mContext,
                    data.url,
                    object : ImgUtil.BitmapCallback {
                        override fun onSuccess(bitmap: Bitmap?) {
                            val imageView =
                                holder?.itemView?.findViewById<ImageView>(R.id.image_content)
                            if (bitmap != null && imageView?.tag === data)
                                imageView.setImageBitmap(bitmap)
                        }

                        // Load failures are ignored, so the view keeps whatever it showed before.
                        override fun onError(e: Exception?) {

                        }
                    })
            }

            // The jump link is read from the bean captured at bind time, when the click happens.
            holder?.itemView?.findViewById<ImageView>(R.id.image_content)?.setOnClickListener {
                jump(data.banner_config?.jumplink)
            }

        } else if (data?.type == 1) {
            //视频
            holder?.itemView?.findViewById<ImageView>(R.id.image_content)?.visibility = View.GONE
            holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)?.visibility =
                View.VISIBLE

            val layoutParams =
                holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)?.layoutParams
            layoutParams?.width = OpenScreenUtil.WIDTH
            layoutParams?.height =
                (OpenScreenUtil.WIDTH.toFloat() * 974.toFloat() / 1124.toFloat()).toInt()

            holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)
                ?.setLayoutParams(layoutParams)

            // The resource URI is the default and is replaced only when the item is remote, so any
            // use_local_or_remote other than 1 plays video_src from the app package.
            var videoPath: String? = "android.resource://${mContext.packageName}/${data.video_src}"
            if (data.use_local_or_remote == 0) {
                videoPath = "android.resource://${mContext.packageName}/${data.video_src}"
            } else if (data.use_local_or_remote == 1) {
                videoPath = data.url
            }

            L.v("VideoAdapterLog", "banner video ----------")

            // Looping is turned off; onVideoEnd below calls play again instead.
            holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)
                ?.setLooping(false)
            holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)
                ?.setScaleType(TextureVideoView.ScaleType.CENTER_INSIDE)
            holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)
                ?.setDataSource(mContext, Uri.parse(videoPath))
            holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)
                ?.setListener(object : TextureVideoView.MediaPlayerListener {
                    // Playback starts as soon as the source is prepared, unless the view already
                    // reports playing.
                    override fun onVideoPrepared(mp: MediaPlayer?) {
                        if (holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)?.isPlaying == true) {

                            L.v("VideoAdapterLog", "视频正在播放111 ----------")

                        } else {
                            holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)
                                ?.play()

                            L.v("VideoAdapterLog", "需要调用播放222 ----------")

                        }
                    }

                    override fun onVideoEnd(mp: MediaPlayer?) {
                        holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)
                            ?.play()
                    }

                    // Clearing the tag removes the stored retry Runnable, so its next run fails
                    // the identity check and the retry chain stops.
                    override fun onErrorListener(mp: MediaPlayer?) {
                        holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)?.tag = null
                    }

                    override fun onInfoListener(mp: MediaPlayer?) {

                    }

                })

            // Retry starting playback every 300 ms until the video is playing
            val retryView = holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)
            (retryView?.tag as? Runnable)?.let { App.handler.removeCallbacks(it) }
            // A Runnable bound earlier to this same view was removed from the handler just above,
            // so at most one retry chain per view should be pending after a bind.
            val retry = object : Runnable {
                override fun run() {
                    // The chain stops when a newer bind or an error has replaced the tag, or when
                    // the view has been detached from the window.
                    if (retryView?.tag !== this || !retryView.isAttachedToWindow) {
                        return
                    }
                    if (holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)?.isPlaying == true) {
                        L.v("VideoAdapterLog", "视频正在播放 ----------")
                    } else {
                        holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)
                            ?.play()
                        L.v("VideoAdapterLog", "需要调用播放 ----------")
                        // Re-posts itself every 300 ms only while the view reports not playing, so
                        // the chain ends on the first check that finds playback running, an error,
                        // or a detached view. Each bind of a video item replaces the previous chain.
                        App.handler.postDelayed(this, 300)
                    }
                }

            }
            // The tag must be set before the first post, because run compares the tag against
            // itself and would return at once otherwise.
            retryView?.tag = retry
            App.handler.postDelayed(retry, 300)

            holder?.itemView?.findViewById<TextureVideoView>(R.id.surface_view_banner)
                ?.setOnClickListener {
                    jump(data.banner_config?.jumplink)
                }

        }

    }

    /**
     * Does nothing for an empty path or a link UrlParser cannot parse; otherwise the extracted
     * part is compared case-insensitively against subsection and section.
     */
    private fun jump(path: String?) {
        if (TextEmptyUtil.isEmpty(path)) {
            return
        }
        val info = UrlParser.parseUrl(path!!)
        if (info == null) {
            return
        }

        if (info.extractedPart?.lowercase(
                Locale.ROOT
            ) == "subsection"
        ) {
            val sectionId = info.parameters?.get("id")
            val subsectionId = info.parameters?.get("subsectionId")

            // Only the section whose id is popular is searched for the subsection; the return
            // leaves jump on the first match, and if nothing matches no screen opens.
            HomeUtils.homeVideoBean?.sections?.forEachIndexed { index1, sectionVideo ->


                if (sectionVideo.id == "popular") {
                    sectionVideo.subsections?.forEachIndexed { index2, subsection ->
                        if (subsection.id == subsectionId) {

                            // The intent bean keeps its defaults here; the target is conveyed only
                            // through the two VideoGlobalParam indices.
                            var videoIntentBean = VideoIntentBean()
                            VideoGlobalParam.index_section = index1
                            VideoGlobalParam.index_subsection = index2
                            OpenJumpUtils.goVideoImageList(mContext, videoIntentBean)

                            return
                        }
                    }
                }

            }

        } else if (info.extractedPart?.lowercase(
                Locale.ROOT
            ) == "section"
        ) {
            val id = info.parameters?.get("id")

            // The popular section is skipped and the first other section whose id equals the
            // link's id is opened, its index written both into the intent bean and into
            // VideoGlobalParam.
            HomeUtils.homeVideoBean?.sections?.forEachIndexed { index, sectionVideo ->

                if (sectionVideo.id != "popular") {
                    if (id == sectionVideo.id) {

                        var videoIntentBean = VideoIntentBean()
                        videoIntentBean.index_section = index
                        VideoGlobalParam.index_section = index
                        OpenJumpUtils.goVideoImageList(mContext, videoIntentBean)

                        return
                    }
                }

            }

        }
    }
}
