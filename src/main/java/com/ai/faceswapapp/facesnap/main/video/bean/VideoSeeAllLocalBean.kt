/*
 * Mutable holder of values for a see-all view: center, left and right indices, offDP, item width
 * and height, tag_left and tag_right, and corner. It also carries section indices and a list of
 * local template Items. Most fields start null; the indices start at 0.
 */
package com.ai.faceswapapp.facesnap.main.video.bean

import com.ai.faceswapapp.facesnap.base.BaseBean
import com.ai.faceswapapp.facesnap.main.home.bean.Item

class VideoSeeAllLocalBean : BaseBean() {
    var centerIndex: Int? = null
    var leftIndex: Int? = null
    var rightIndex: Int? = null
    var offDP: Int? = null

    var eachWidth: Int? = null
    var eachHeight: Int? = null

    var tag_left: Int? = null
    var tag_right: Int? = null
    var corner: Float? = null
    var index_section: Int? = 0
    var index_subsection: Int? = 0
    var index_item: Int? = 0
    var need_show_tag: String? = ""
    var localTemplates: ArrayList<Item?> = ArrayList()
}
