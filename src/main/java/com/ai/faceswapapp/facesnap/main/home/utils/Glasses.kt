/*
 * Immutable pairing of a type label with its probability value.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

data class Glasses(
    val type: String,
    val probability: Double
)
