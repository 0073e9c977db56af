package com.ai.faceswapapp.facesnap.main.setup.bean

import java.io.Serializable

/**
 * 拍照页面选择相册图片
 */
class EventSelectPhotoForCamera : Serializable {


}
