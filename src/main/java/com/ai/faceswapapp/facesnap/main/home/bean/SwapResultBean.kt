/*
 * Carries five nullable mutable fields, each null until set, extending BaseBean.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

class SwapResultBean : BaseBean() {

    var task_id: String? = null
    var image_url: String? = null
    var image_size: Int? = null

    var image_width: Int? = null
    var image_height: Int? = null

}
