/*
 * Holds two required strings; with no defaults, both must be passed at construction.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import java.io.Serializable

data class Metadata (
    var last_updated : String,
    var api_version  : String
) : Serializable
