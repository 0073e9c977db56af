package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

/**
 * 关闭 引导页面
 */
class EventFinishGuideActivity :Serializable{
}
