/*
 * Holds the mutable state of one photo or video entry: whether it is selected, its image source
 * (drawable resource, local path or network URL), the start of a chosen video range, demo and
 * guide indices, the fields of a generated video image, and the page it came from with the item it
 * brings back.
 */
package com.ai.faceswapapp.facesnap.main.creator.bean

import com.ai.faceswapapp.facesnap.base.BaseBean
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean

class LocalPhotoBean : BaseBean() {
    var selected:Boolean = false
    var drawable: Int? = null
    var video_time_start: Long? = null //用户选择的视频区间的开始时间
    @JvmField
    var is_local_demo_photo: Boolean? = false
    var local_demo_photo_index: Int? = -1
    var local_fake_guide_photo_index: Int? = -1

    var type: Int? = 0

    var photo_path: String? = null
    var id: Int = 0
    var image_url: String? = null //原图网络地址
    var name: String? = null

    /**
     * Unlike most fields, these video image fields start as empty strings and a status of
     * "pending" rather than null.
     */
    var video_image_id: String? = ""
    var video_image_status: String? = "pending"
    var video_image_image_url: String? = ""
    var video_image_original_photo_path: String? = ""
    var video_image_generate_photo_path: String? = ""
    var original_photo_path: String? = null //原图地址

    var rootIntentBean: RootIntentBean? = null //跳转过来的页面
    var video_image_item:Item? = null //带回来的图片信息

    // Callers also read and write the flag as is_local_demo_photo() / set_local_demo_photo(..).
    fun is_local_demo_photo(): Boolean? = is_local_demo_photo

    fun set_local_demo_photo(value: Boolean?) {
        is_local_demo_photo = value
    }
}
