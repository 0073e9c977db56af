package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

/**
 * 欢迎页面 跳转
 */
class EventWelcomeJump :Serializable{
}
