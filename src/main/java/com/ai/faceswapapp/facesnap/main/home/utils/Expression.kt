package com.ai.faceswapapp.facesnap.main.home.utils

/**
 * 情绪信息数据类
 */
data class Expression(
    val type: String,     // 情绪类型
    val probability: Double // 情绪概率
)
