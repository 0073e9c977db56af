package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

/**
 * One page of the Video tab's top banner.
 */
class VideoBannerBean : BaseBean() {
    /**
     * 0 = image, 1 = video.
     */
    var type: Int? = null

    /**
     * 0 = local (drawable / video_src), 1 = remote url.
     */
    var use_local_or_remote: Int? = null

    // R.raw id of a local video
    var video_src: Int? = null
    var drawable: Int? = null
    var url: String? = null

    // remote config of this page; its jumplink is opened on click
    var banner_config: BannerVideo? = null
}
