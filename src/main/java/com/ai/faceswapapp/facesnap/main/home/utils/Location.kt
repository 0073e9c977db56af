/*
 * Immutable integer box given by left, top, width and height, plus a rotation value.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

data class Location(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int,
    val rotation: Int
)
