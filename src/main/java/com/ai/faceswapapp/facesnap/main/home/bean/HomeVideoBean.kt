/*
 * Groups version, metadata and banner, guide and section lists; every field is nullable and starts
 * null.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

class HomeVideoBean : BaseBean() {
    var version: String? = null
    var metadata: Metadata? = null
    var banner: ArrayList<BannerVideo>? = null
    var guide: ArrayList<Item>? = null
    var sections: ArrayList<SectionVideo>? = null
}
