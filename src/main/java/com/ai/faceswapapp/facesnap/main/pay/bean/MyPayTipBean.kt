package com.ai.faceswapapp.facesnap.main.pay.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

/**
 * One benefit row on the pay page: an icon and its label.
 */
class MyPayTipBean : BaseBean() {
    var drawable: Int? = null
    var name: String? = null
}
