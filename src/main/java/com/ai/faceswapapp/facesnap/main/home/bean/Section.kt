/*
 * Holds a section type, a nullable template list and a flag defaulting to false.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

class Section  : BaseBean(){
    var sectionType: String? = null
    var templates: ArrayList<Template>? = null
    var local_need_show_new_tag : Boolean? = false

}
