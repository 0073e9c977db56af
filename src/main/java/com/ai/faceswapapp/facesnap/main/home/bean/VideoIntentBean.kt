/*
 * Carries video-screen settings as nullable, mutable fields: a file path, picture-source flags and
 * section, subsection and item indexes.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

class VideoIntentBean : BaseBean() {

    var id: String? = null

    var test: String? = ""

    var local_file_full_path: String? = ""

    var is_this_pic_from_pre_saved: Boolean? = false

    var kiss_type_upload_image: Int? = 0

    var kiss_local_photo_path: String? = null

    var kiss_select_photo_from: Int? = 0

    /**
     * Each index starts at 0 rather than null.
     */
    var index_section: Int? = 0
    var index_subsection: Int? = 0
    var index_item: Int? = 0
}
