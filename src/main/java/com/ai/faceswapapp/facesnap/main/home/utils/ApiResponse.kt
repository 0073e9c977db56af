package com.ai.faceswapapp.facesnap.main.home.utils

/**
 * Every field is non-null with no default, so each must be supplied on construction.
 */
data class ApiResponse(
    val error_code: Int, // 错误码
    val error_msg: String, // 返回码的文本描述
    val log_id: Long, // 请求标识
    val result: Result, // 结果
)
