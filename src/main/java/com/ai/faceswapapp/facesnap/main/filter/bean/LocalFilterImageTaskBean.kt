/*
 * One locally saved filter image task, stored as an element of the JSON list kept by
 * FilterTaskManager. Every field is nullable and has a default, so a new instance starts with
 * status "pending", empty paths and zero indexes.
 */
package com.ai.faceswapapp.facesnap.main.filter.bean

import com.ai.faceswapapp.facesnap.base.BaseBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean

class LocalFilterImageTaskBean: BaseBean() {
    var id: String? = ""
    var status: String? = "pending"//completed，  pending，  failed
    var image_url: String? = ""
    var original_photo_path: String? = ""
    var generate_photo_path: String? = ""
    var is_this_pic_from_pre_saved: Boolean? = false//用来记录，当前的创建任务的图片是否是预存的图片
    /**
     * Holds System.currentTimeMillis() from FilterUtils.create_task.
     */
    var time_start: Long? = 0L//任务开始的时间

    //目的是用来记录 当前从那个状态进行创建的，目的方便统计
    var index_section: Int? = 0
    var index_subsection: Int? = 0
    var index_item: Int? = 0

    var has_clicked_after_success_by_video_home_banner: Boolean? = false//当{本地视频首页}生成成功的视频点击后，就会附上该标记

    var mVideoIntentBean: VideoIntentBean? = null
}
