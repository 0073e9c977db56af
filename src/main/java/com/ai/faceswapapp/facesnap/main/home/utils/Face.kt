/*
 * Immutable data class grouping a face token, location, probability, angle, two coordinate lists,
 * age and typed attribute results.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

data class Face(
    val face_token: String,
    val location: Location,
    val face_probability: Double,
    val angle: Angle,
    val landmark: List<Coordinate>,
    val landmark72: List<Coordinate>,
    val age: Double,
    val expression: Expression,
    val gender: Gender,
    val glasses: Glasses,
    val face_shape: FaceShape,
    val quality: Quality
)
