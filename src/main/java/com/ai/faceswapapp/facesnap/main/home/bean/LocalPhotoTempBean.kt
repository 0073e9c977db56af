package com.ai.faceswapapp.facesnap.main.home.bean

/**
 * A photo shown in a row of round heads or thumbnails: a drawable or a bitmap (with its path),
 * and whether it is the selected one.
 */
class LocalPhotoTempBean : EditSelectPhotoBean() {
    /**
     * 0 = local drawable, 1 = remote thumb_url.
     */
    var use_local_or_remote: Int? = null
    var thumb_url: String? = null
}
