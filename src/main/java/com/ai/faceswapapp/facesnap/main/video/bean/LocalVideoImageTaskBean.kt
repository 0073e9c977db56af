/*
 * Holds one local generation task record. It keeps an id, an image URL, the original and generated
 * photo paths, and a status string that starts as "pending". It also keeps a start time, the
 * section, subsection and item indices, and the related Item and VideoIntentBean.
 */
package com.ai.faceswapapp.facesnap.main.video.bean

import com.ai.faceswapapp.facesnap.base.BaseBean
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean

class LocalVideoImageTaskBean : BaseBean() {
    var type: Int? = 1
    var id: String = ""
    var status: String = "pending"
    var image_url: String = ""
    var original_photo_path: String = ""//原图地址
    var generate_photo_path: String = ""//生成地址
    var is_this_pic_from_pre_saved: Boolean? = false//是否是预置的
    var time_start: Long? = 0L
    var index_section: Int? = 0
    var index_subsection: Int? = 0
    var index_item: Int? = 0
    var has_clicked_after_success_by_video_home_banner: Boolean? = false
    var item: Item? = null
    var mVideoIntentBean: VideoIntentBean? = null
}
