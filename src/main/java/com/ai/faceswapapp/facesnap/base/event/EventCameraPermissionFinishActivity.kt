package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

/**
 * 关闭 相机引导页面
 */
class EventCameraPermissionFinishActivity :Serializable{
}
