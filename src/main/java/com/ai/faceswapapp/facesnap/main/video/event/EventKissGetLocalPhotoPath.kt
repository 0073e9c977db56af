/*
 * Event carrying a picked local photo path with the upload type and the source page, both
 * defaulting to 0; print logs all three at verbose level under the given tag.
 */
package com.ai.faceswapapp.facesnap.main.video.event

import com.ai.faceswapapp.facesnap.utils.L

import java.io.Serializable

/**
 * 接吻视频 获取到本地图片路径
 */
class EventKissGetLocalPhotoPath : Serializable {
    //拿到的本地图片路径
    var kiss_local_photo_path : String? = null
    //上传图片的类型
    var kiss_type_upload_image: Int? = 0
    //选择哪个页面上传的图片
    var kiss_select_photo_from: Int? = 0

    fun print(tag: String) {
        L.v(tag, "kiss_local_photo_path: ${kiss_local_photo_path}")
        L.v(tag, "kiss_type_upload_image: ${kiss_type_upload_image}")
        L.v(tag, "kiss_select_photo_from: ${kiss_select_photo_from}")
    }
}
