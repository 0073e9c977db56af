package com.ai.faceswapapp.facesnap.main.language.event

import java.io.Serializable

/**
 * 切换语言之后通知页面重新布局
 */
class EventRecreateAct : Serializable {


}
