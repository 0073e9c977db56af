/*
 * Groups per-region occlusion values with blur, illumination and completeness scores for one face.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

data class Quality(
    val occlusion: Occlusion,
    val blur: Double,
    val illumination: Int,
    val completeness: Int
)
