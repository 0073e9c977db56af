/*
 * Reports a task's id, image URL and status, starting at "pending", to the video page.
 */
package com.ai.faceswapapp.facesnap.main.video.event

import java.io.Serializable

//event事件 告诉视频页面任务当前状态
class EventTaskCompelete : Serializable {
	var id: String? = null
	var status: String? = "pending"
	var image_url: String? = null
}
