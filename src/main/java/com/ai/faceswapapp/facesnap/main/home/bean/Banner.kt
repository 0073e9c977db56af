/*
 * Holds one banner's names, file locations, links and image as mutable nullable properties on a
 * BaseBean subclass. Every property starts as null, except selected, which starts as false.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import android.graphics.Bitmap

import com.ai.faceswapapp.facesnap.base.BaseBean

class Banner : BaseBean() {
    var bannerType: String? = null
    var bannerName: String? = null
    var bannerFilePath: String? = null
    var bannerFolderName: String? = null
    var url: String? = null
    var direct: String? = null
    var jumpLink: String? = null
    var drawable: Int? = null
    var bitmap: Bitmap? = null
    var bitmap_path :String? = null
    var id : Long? = null
    var selected: Boolean? = false


}
