package com.ai.faceswapapp.facesnap.main.home.utils

/**
 * One landmark point of a detected face, in pixels of the picture sent.
 */
data class Coordinate(
    val x: Double,
    val y: Double
)
