package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

/**
 * 拍照页  重新获取相册访问权限
 */
class EventCameraActivityRegetPhotoPermission :Serializable{
}
