/*
 * Serializable video settings: model, prompt and an optimizer flag, all null by default.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import java.io.Serializable

data class VideoParams(
    var model: String? = null,
    var prompt: String? = null, // string 视频描述
    var prompt_optimizer: Boolean? = null, // boolean 是否自动优化视频的提示词
) : Serializable
