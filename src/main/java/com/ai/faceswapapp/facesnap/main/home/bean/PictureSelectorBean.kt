/*
 * Holds two nullable indices and a nullable created_picture string, all null at first.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

class PictureSelectorBean : BaseBean() {
    var original_index: Int? = null
    var model_index : Int? = null
    var created_picture : String? = null
}
