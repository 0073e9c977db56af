package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

/**
 * 欢迎页面 付款页关闭后 跳转
 */
class EventPayCloseForWelcomeJump  :Serializable{
}
