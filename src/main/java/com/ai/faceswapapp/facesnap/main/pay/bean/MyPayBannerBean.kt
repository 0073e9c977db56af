package com.ai.faceswapapp.facesnap.main.pay.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

/**
 * One user review in the pay banner: `level` is the number of stars shown (0..5).
 */
class MyPayBannerBean : BaseBean() {
    var level: Int? = null
    var title: String? = null
    var desc: String? = null
}
