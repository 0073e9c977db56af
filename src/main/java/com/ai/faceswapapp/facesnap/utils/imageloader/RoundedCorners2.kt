/*
 * Glide transformation that clips an image to a rounded rectangle with a separate radius on each
 * corner. Radii arrive in dp and are turned into pixels once, in the init block. transform then
 * paints the source through a shader along a rounded path into a pooled bitmap of the source's
 * size. equals, hashCode and the ID bytes let Glide tell radius sets apart when it reuses and
 * caches results.
 */
package com.ai.faceswapapp.facesnap.utils.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 自定义圆角图片
 *
 */
class RoundedCorners2(
    context: Context,
    leftTop: Float = 0f,
    rightTop: Float = 0f,
    rightBottom: Float = 0f,
    leftBottom: Float = 0f
) :
    BitmapTransformation() {
    /**
     * Built from the raw dp arguments, not the converted pixel fields, in the order leftTop,
     * rightTop, leftBottom, rightBottom.
     */
    private val ID =
        "com.example.kotlindiary.RoundCorner" + leftTop + rightTop + leftBottom + rightBottom
    private val leftTop: Float
    private val rightTop: Float
    private val leftBottom: Float
    private val rightBottom: Float
    private val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)

    fun dip2px(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 8 dp at density 2.75 gives 22 + 0.5 = 22.5, truncated to
        // 22.
        return (dp * density + 0.5f).toInt()
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        //获取圆角的bitmap
        val bitmap = pool[width, height, Bitmap.Config.ARGB_8888]!!
        // The area outside the rounded path must stay see-through, which needs the bitmap flagged
        // as carrying alpha.
        bitmap.setHasAlpha(true)

        //创建画布 和 画笔
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat()) //矩形
        // Path.addRoundRect reads x and y radius pairs clockwise from the top-left corner, so each
        // corner's value appears twice.
        var radius = floatArrayOf(
            leftTop,
            leftTop,
            rightTop,
            rightTop,
            rightBottom,
            rightBottom,
            leftBottom,
            leftBottom
        ) //四个圆角
        var path = Path() //路径
        path.addRoundRect(rectF,radius, Path.Direction.CW)
        canvas.drawPath(path, paint) //画笔工具画路径
        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCorners2 && leftTop == other.leftTop && rightTop == other.rightTop && rightBottom == other.rightBottom && leftBottom == other.leftBottom
    }

    override fun hashCode(): Int {
        // Objects that are equal have the same four values and so the same sum, which keeps this
        // consistent with equals.
        return leftTop.hashCode() + rightTop.hashCode() + leftBottom.hashCode() + rightBottom.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    init {
        this.leftTop = dip2px(context, leftTop).toFloat()
        this.rightTop = dip2px(context, rightTop).toFloat()
        this.leftBottom = dip2px(context, leftBottom).toFloat()
        this.rightBottom = dip2px(context, rightBottom).toFloat()
    }
}
