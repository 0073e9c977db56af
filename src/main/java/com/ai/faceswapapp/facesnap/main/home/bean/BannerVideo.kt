/*
 * A Serializable data class of five nullable strings that all default to null, with value-based
 * equals and copy.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import java.io.Serializable

data class BannerVideo(
    var id: String? = null,
    var title: String? = null,
    var url: String? = null,
    var thumb_url: String? = null,
    var jumplink: String? = null,
) : Serializable
