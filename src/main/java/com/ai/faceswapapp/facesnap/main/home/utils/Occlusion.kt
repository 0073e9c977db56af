/*
 * Holds one Double per face region, with snake_case names like the other data classes here.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

data class Occlusion(
    val left_eye: Double,
    val right_eye: Double,
    val nose: Double,
    val mouth: Double,
    val left_cheek: Double,
    val right_cheek: Double,
    val chin_contour: Double
)
