package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

/**
 * 关闭 相机界面
 */
class EventFinishCameraActivity :Serializable{
}
