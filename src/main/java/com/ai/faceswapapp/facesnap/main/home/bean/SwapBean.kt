/*
 * Carries five nullable mutable fields, all null until assigned, on top of what BaseBean supplies.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

class SwapBean : BaseBean() {

    var callback_url: String? = null
    var source_image_url: String? = null
    var target_image_url: String? = null
    var timeout: Int? = null
    var token: String? = null
}
