/*
 * Describes one face-swap template: its ID, names, selection state, position indexes inside the
 * template folder, and before/after image URLs with matching in-memory bitmaps. All fields are
 * nullable and mutable, and the class extends BaseBean.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import android.graphics.Bitmap

import com.ai.faceswapapp.facesnap.base.BaseBean

class Template : BaseBean() {

    // 模板ID
    var id: Long? = null

    var hasCompared: Boolean? = null

    // 默认false  true = 选中了
    var selected: Boolean? = false

    // 模板文件夹名称
    var templateFolderName: String? = null
        get() = field
        set(value) {
            field = value
        }

    // 模板名称
    var templateName: String? = null

    // 模板类型名称
    var titleName: String? = null

    // 模板文件夹里面的局部sectionIndex
    var local_section_index: Int? = null

    // 模板文件夹里面的局部templateIndex
    var local_template_index: Int? = null

    // 模板文件夹里面的局部type
    var local_section_type: String? = null

    var url: String? = null

    var url_before: String? = null

    var bitmap_before: Bitmap? = null

    var url_after: String? = null

    var bitmap_after: Bitmap? = null

    var tag: String? = null

    var direct: String? = null
    var ext: String? = null

    var drawable: Int? = null
}
