/*
 * Maps a demo index and a guide index to bundled drawables and to a CDN URL for the same pair.
 * isValid guards every lookup, so null or out-of-range indices give null instead of an exception,
 * and all three getters agree on which pairs exist.
 */
package com.ai.faceswapapp.facesnap.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ai.faceswapapp.facesnap.R

/**
 * Before/after images of the built-in demo faces (demo index 0..3) swapped onto the guide models
 * (guide index 0..5, guide_001..006).
 */
object LocalDemoPhotoUtils {

    /**
     * Indexed by demo index; its size bounds the valid demo indices in isValid.
     */
    private val ORIGINALS = intArrayOf(
        R.drawable.icon_image_demo_1, R.drawable.icon_image_demo_2,
        R.drawable.icon_image_demo_3, R.drawable.icon_image_demo_4
    )

    /**
     * One row per demo face and one column per guide model; row r must stay aligned with
     * ORIGINALS[r].
     */
    private val AFTERS = arrayOf(
        intArrayOf(
            R.drawable.demo01_template01, R.drawable.demo01_template02, R.drawable.demo01_template03,
            R.drawable.demo01_template04, R.drawable.demo01_template05, R.drawable.demo01_template06
        ),
        intArrayOf(
            R.drawable.demo02_template01, R.drawable.demo02_template02, R.drawable.demo02_template03,
            R.drawable.demo02_template04, R.drawable.demo02_template05, R.drawable.demo02_template06
        ),
        intArrayOf(
            R.drawable.demo03_template01, R.drawable.demo03_template02, R.drawable.demo03_template03,
            R.drawable.demo03_template04, R.drawable.demo03_template05, R.drawable.demo03_template06
        ),
        intArrayOf(
            R.drawable.demo04_template01, R.drawable.demo04_template02, R.drawable.demo04_template03,
            R.drawable.demo04_template04, R.drawable.demo04_template05, R.drawable.demo04_template06
        )
    )

    private const val AFTER_URL_BASE = "http://cdn.photo.example/demo/"

    private fun isValid(demoIndex: Int?, guideIndex: Int?): Boolean {
        // The demo index is checked first, so AFTERS[demoIndex] is only read for a row that
        // exists; the guide range comes from that row.
        return demoIndex != null && guideIndex != null && demoIndex in ORIGINALS.indices &&
                guideIndex in AFTERS[demoIndex].indices
    }

    /**
     * The pre-rendered result of demo face demoIndex on guide model guideIndex; null for unknown
     * indices.
     */
    fun getAfterBitmap(context: Context?, demoIndex: Int?, guideIndex: Int?): Bitmap? {
        if (context == null || !isValid(demoIndex, guideIndex)) {
            return null
        }
        // isValid has already rejected null indices, so these !! cannot throw here.
        return BitmapFactory.decodeResource(context.resources, AFTERS[demoIndex!!][guideIndex!!])
    }

    fun getOriginalBitmap(context: Context?, demoIndex: Int?): Bitmap? {
        // A null context, a null index or an out-of-range index all give null before any resource
        // is decoded.
        if (context == null || demoIndex == null || demoIndex !in ORIGINALS.indices) {
            return null
        }
        return BitmapFactory.decodeResource(context.resources, ORIGINALS[demoIndex])
    }

    /**
     * The same result image on the CDN, e.g. demo 0 on guide 2 → .../demo/demo01_template03.png.
     */
    fun getAfterUrl(demoIndex: Int?, guideIndex: Int?): String? {
        if (!isValid(demoIndex, guideIndex)) {
            return null
        }
        // The name is built from the indices, not read from AFTERS: 1-based with one leading 0,
        // e.g. demo 1 on guide 4 gives demo02_template05.png; both ranges yield single digits.
        return AFTER_URL_BASE + "demo0${demoIndex!! + 1}_template0${guideIndex!! + 1}.png"
    }
}
