/*
 * Asks the video page to retry or delete a task, identified by id, with its status and image URL.
 */
package com.ai.faceswapapp.facesnap.main.video.event

import java.io.Serializable

//event事件  告诉视频页面重试或者删除
class EventTaskRebuildOrDelete : Serializable {
	var id: String? = null
	var status: String? = "pending"
	var image_url: String? = null
}
