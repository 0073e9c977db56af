package com.ai.faceswapapp.facesnap.main.my

import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

object MyUtils {
    /**
     * Width of one of the two columns of My works: the screen width minus 43dp of margins and
     * gap, halved (the same grid as the empty state's HomeMyEmptyAdapter).
     */
    fun getItemWidth(): Int {
        return (OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(43)) / 2
    }
}
