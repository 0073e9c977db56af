/*
 * Describes one section of local templates with its Section, type, template list, index positions,
 * tags and item sizing.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

import java.util.ArrayList

class HomeLocalTemplateBean : BaseBean() {
    var key: String? = null
    var section: Section? = null
    /**
     * Starts as "feed" rather than null, unlike most properties here.
     */
    var sectionType: String? = "feed"
    /**
     * Each instance creates its own empty list. Because the element type is Template?, the list
     * may hold null entries.
     */
    var localTemplates  = ArrayList<Template?>()
    var sectionIndex: Int? = null
    var centerIndex: Int? = null
    var leftIndex: Int? = null
    var rightIndex: Int? = null
    var tag_center: String? = null
    var tag_left: String? = null
    var tag_right: String? = null
    var need_show_tag: Boolean? = false
    var corner: Float? = null
    var eachWidth: Int? = null
    var eachHeight: Int? = null
    var offDP: Int? = null
}
