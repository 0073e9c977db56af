package com.ai.faceswapapp.facesnap.main.video.utils

/**
 * 存储当前open的三个下标
 */
object VideoGlobalParam {

    /**
     * 当前打开的页面下标
     */
    var index_section: Int? = 0

    /**
     * 子页面下标
     */
    var index_subsection: Int? = 0

    /**
     * item下标
     */
    var index_item: Int? = 0

}
