/*
 * Groups nullable banner, guide-model and category lists, each null until assigned.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

class Root : BaseBean() {
    var homeBanner: ArrayList<Banner>? = null
    var guideModel: ArrayList<GuideModel>? = null
    var categories: ArrayList<Category>? = null
}
