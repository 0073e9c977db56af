package com.ai.faceswapapp.facesnap.main.guide.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.widget.GradientBorderRelativeLayout

/**
 * One model thumbnail in the guide's horizontal row: the picture (image_content) and the
 * gradient frame that marks the selected one (rl_cover, hidden until showCover(true)).
 */
class GuideThirdHorizentalScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.item_guide_third_horizental_scroll_image, this)
    }

    fun setImage(@DrawableRes res: Int) {
        findViewById<RoundImageView>(R.id.image_content)?.setImageResource(res)
    }

    fun showCover(show: Boolean) {
        findViewById<GradientBorderRelativeLayout>(R.id.rl_cover)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }
}
