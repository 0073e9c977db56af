/*
 * Moves a view around a circle once every three seconds, repeating forever. initialize fixes the
 * centre once, and applyTransformation turns each frame's progress into a translation that places
 * the view on the circle.
 */
package com.ai.faceswapapp.facesnap.main.my.widget

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import kotlin.math.cos
import kotlin.math.sin

/**
 * 创建圆周运动轨迹
 */
class CircularAnimation(private val view: View,private val radius : Float) : Animation() {

    private var centerX: Float = 0f
    private var centerY: Float = 0f

    init {
        duration = 3000
        repeatCount = INFINITE
        repeatMode = RESTART
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        // 初始化圆心
        centerX = OpenScreenUtil.WIDTH/2f - 2*radius
        // The centre is at half the screen width less two radii, and at the view's vertical middle
        // shifted by its top edge.
        centerY = height/2f + view.top
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // interpolatedTime runs from 0 to 1, so this sweeps one full turn; at 0.25 the angle is
        // π/2 and the point is one radius below the centre.
        val angle = 2 * Math.PI * interpolatedTime
        // 计算View移动位置
        val x = (centerX + radius * cos(angle)).toFloat()
        val y = (centerY + radius * sin(angle)).toFloat()
        // view的TranslationX等于计算出位置的x减去view宽/2，TranslationY等于计算出位置的y减去view高/2
        val currentTranslationX = x - view.width / 2f
        // Subtracting half the size puts the view's middle, rather than its corner, on the point.
        val currentTranslationY = y - view.height / 2f
        view.translationX = currentTranslationX
        view.translationY = currentTranslationY
    }


}
