/*
 * Starts new filter tasks. get_task_id builds an id from the current time. create_task takes that
 * id and the source photo path, saves a pending task through FilterTaskManager, and then posts an
 * EventHasCreatedTask so listeners learn the task id.
 */
package com.ai.faceswapapp.facesnap.main.filter.utils

import com.ai.faceswapapp.facesnap.main.filter.bean.LocalFilterImageTaskBean
import com.ai.faceswapapp.facesnap.main.video.event.EventHasCreatedTask
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil

object FilterUtils {
    var TAG = "FilterUtilsLog"

    var str = """
        {
            "id": "chatcmpl-e454b728-3805-48ff-b2a2-322a4898b5fe",
            "object": "chat.completion",
            "created": 1745628432,
            "model": "sora_image",
            "choices": [
                {
                    "index": 0,
                    "message": {
                        "role": "assistant",
                        "content": "![图片](https:\/\/video.imagehost.example\/vg-assets\/assets%2Ftask_01jsqs01hhf6mbgxewn9z1gz9y%2F1745628486_src_0.png?st=2025-04-25T23%3A16%3A59Z&se=2025-05-02T00%3A16%3A59Z&sks=b&skt=2025-04-25T23%3A16%3A59Z&ske=2025-05-02T00%3A16%3A59Z&sktid=TENANT_ID_PLACEHOLDER&skoid=OBJECT_ID_PLACEHOLDER&skv=2019-02-02&sv=2018-11-09&sr=b&sp=r&spr=https%2Chttp&sig=SIGNATURE_PLACEHOLDER&az=oaivgprodscus)\n\n"
                    },
                    "finish_reason": "stop"
                }
            ],
            "usage": {
                "prompt_tokens": 0,
                "completion_tokens": 0,
                "total_tokens": 0
            }
        }
    """.trimIndent()


    /*
    获取一个独一无二的任务id
     */
    fun get_task_id(): String {
        // Ids differ only by millisecond. Two calls in the same millisecond return the same id,
        // and FilterTaskManager.put would then skip the second task.
        return "filter_task_id_" + System.currentTimeMillis()
    }

    /*
    创建一个有效的任务
     */
    fun create_task(task_id: String, original_pic_path: String?): String {
        // Status is left at the bean default of "pending", so FilterTaskManager counts the new
        // task as unfinished.
        var bean = LocalFilterImageTaskBean().apply {
            id = task_id
            original_photo_path = original_pic_path
            time_start = System.currentTimeMillis()
            L.v(TAG, "记录下任务开始的时间戳: ${time_start}")
            // The home section, subsection and item indexes are copied now, so later changes to
            // VideoGlobalParam do not alter this task. The task is saved at the end of the block,
            // after all fields are set.
            index_section = VideoGlobalParam.index_section
            index_subsection = VideoGlobalParam.index_subsection
            index_item = VideoGlobalParam.index_item

            // 保存任务到本地
            FilterTaskManager.put(this)
        }

        // 发送新任务已创建的事件
        var event = EventHasCreatedTask()
        // Posted even when put skipped the task because its id already existed.
        event.id = task_id
        OpenEventBusUtil.post(event)

        // Returns the same id that was passed in.
        return task_id

    }
}
