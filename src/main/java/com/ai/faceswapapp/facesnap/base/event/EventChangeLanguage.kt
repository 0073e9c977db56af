package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

/**
 * 语言改变了
 */
class EventChangeLanguage :Serializable{
}
