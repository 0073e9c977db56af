/*
 * Holds one subsection's data with its own items list, repeating several of SectionVideo's fields.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import java.io.Serializable

/**
 * Every field defaults to null.
 */
data class Subsection(
    var id: String? = null,
    var emoji_url: String? = null,
    var title: String? = null,
    var type: String? = null,
    var show_more: Boolean? = null,
    var fractionalWidth: Float? = null,
    var ratio: String? = null,
    var items: ArrayList<Item>? = null,
) : Serializable
