package com.ai.faceswapapp.facesnap.main.home.bean

import android.graphics.Bitmap

import com.ai.faceswapapp.facesnap.base.BaseBean

/**
 * One guide model of AIFaceResource.json. templateFolderName, templateName and ext come from the
 * config; HomeUtils.loadNewData fills bitmap_path, bitmap and url from them.
 */
class GuideModel : BaseBean() {
    var templateFolderName: String? = null
    var templateName: String? = null
    var ext: String? = null

    // "newphoto/<folder>/<name>.<ext>" in the assets
    var bitmap_path: String? = null

    /**
     * Decoded from the assets; kept out of Gson and serialisation.
     */
    @Transient
    var bitmap: Bitmap? = null

    // BASE_URL + folder/name.ext
    var url: String? = null
}
