package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

/**
 * 重新拍照
 */
class EventRetakePhoto :Serializable{
}
