package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

/**
 * One home category of AIFaceResource.json. HomeUtils puts each into Root_Data under its name.
 */
class Category : BaseBean() {
    var categoryName: String = ""
    var section: ArrayList<Section> = ArrayList()
}
