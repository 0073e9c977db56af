/*
 * Holds one section's data with nested items and subsections lists; every field is nullable and
 * mutable, so readers must handle null.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import java.io.Serializable

/**
 * Data class equality covers all fields, including the local_ ones; local_type defaults to 1,
 * other local_ numbers to 0, local_is_square to false.
 */
data class SectionVideo(
    var id: String? = null,
    var title: String? = null,
    var type: String? = null,
    var show_more: Boolean? = null,
    var fractionalWidth: Float? = null,
    var ratio: String? = null,
    var items: ArrayList<Item>? = null,
    var subsections: ArrayList<Subsection>? = null,
    var emoji_url: String? = null,
    var sub_title: String? = null,

    var local_type: Int? = 1,

    //params
    var local_index_section: Int? = 0,
    var local_index_sub_section: Int? = 0,
    var local_index_item: Int? = 0,
    var local_width: Int? = 0,
    var local_height: Int? = 0,
    var local_is_square: Boolean? = false,
    var local_section_position: Int? = 0,
    var local_sub_section_position: Int? = 0,
) : Serializable
