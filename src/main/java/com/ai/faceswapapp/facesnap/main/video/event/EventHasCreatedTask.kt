/*
 * Carries a new task's id, image URL and status, which starts as "pending".
 */
package com.ai.faceswapapp.facesnap.main.video.event

import java.io.Serializable

//event事件 表示任务已经创建了
class EventHasCreatedTask : Serializable {
    var id: String? = null
    var status: String? = "pending"
    var image_url: String? = null
}
