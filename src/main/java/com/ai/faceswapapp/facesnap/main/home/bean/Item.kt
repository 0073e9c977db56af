/*
 * Describes one item with nullable text fields and optional video and generation parameters;
 * data-class equality and hashing cover every property, including selected, the only one
 * defaulting to 0.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import java.io.Serializable

data class Item (
    var id : String? = null,
    var type : String? = null,
    var title: String? = null,
    var cover_url : String? = null,
    var mode : String? = null,
    var tag  : String? = null,
    var isPro: String? = null,
    var video_params: VideoParams? = null,
    var before_image_url: String? = null,
    var after_image_url: String? = null,
    var generation_params: GenerationParams? = null,
    var jumplink : String? = null,
    var selected : Int? = 0
) : Serializable
