/*
 * Immutable head pose as yaw, pitch and roll, held in doubles.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

data class Angle(
    val yaw: Double, // 三维旋转之左右旋转角
    val pitch: Double, // 三维旋转之上下旋转角
    val roll: Double, // 平面内旋转角
)
