/*
 * Wraps a nullable list of PictureSelectorBean entries, which stays null until assigned.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

class HomePictureSelectorBean : BaseBean() {

    var data_list: ArrayList<PictureSelectorBean>? = null
}
