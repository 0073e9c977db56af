/*
 * Carries a set of mutable nullable settings; most start with non-null defaults, so a fresh
 * instance is already filled in except for the photo path, the two indices and task_id.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

class RootIntentBean : BaseBean() {


    var kiss_local_photo_path: String? = null
    var mSectionIndex: Int? = null
    var mTemplateIndex: Int? = null
    var task_id: String? = null
    var mType: Int? = 1
    var mFrom: Int? = 3
    var mAnalyticsFrom: Int? = 0
    var mGuideIndex: Int? = 0
    var mKey: String? = "01_Professional_man"
    var mFaceDemoIndex: Int? = 0
    var mGuideModelIndex: Int? = 0
    var is_this_pic_from_pre_saved: Boolean? = false
    var mHasLookAds: Boolean? = false

    var kiss_type_upload_image: Int? = 0
    var kiss_select_photo_from: Int? = 0
}
