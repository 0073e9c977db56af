/*
 * An open, mutable BaseBean subclass for one selectable photo entry. Unlike Banner, selected and
 * id are non-null and start as false and 0.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import android.graphics.Bitmap

import com.ai.faceswapapp.facesnap.base.BaseBean

open class EditSelectPhotoBean : BaseBean() {
    var selected : Boolean = false
    var name : String? = null
    var drawable : Int?  = null
    var bitmap : Bitmap? = null
    var bitmap_path :String? = null
    var childFolderName : String? = null
    var id : Long = 0
    var isFree: Boolean? = true
}
