package com.ai.faceswapapp.facesnap.main.video.event

import java.io.Serializable

/**
 * 上传图片之后需要看是否需要关闭视频上传页面
 */
class EventCloseVideoUploadPageAfterSelectPic : Serializable {


}
