/*
 * Copies a video-image task into a LocalPhotoBean, marks the task as clicked in the manager that
 * matches its type, and posts EventHasCreatedTask on the event bus. updateFilterTaskHasClicked
 * does the same marking and posting from a filter task id alone.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.filter.utils.FilterTaskManager
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.main.video.event.EventHasCreatedTask
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil

object VideoUtils {

    //修改任务是否被点击过的状态
    fun updateTaskHasClicked(task: LocalVideoImageTaskBean?): LocalPhotoBean{
        // A null task still yields a bean, with every copied field null.
        var localPhotoBean = LocalPhotoBean()
        localPhotoBean.type = task?.type
        localPhotoBean.video_image_id = task?.id
        localPhotoBean.video_image_status = task?.status
        localPhotoBean.video_image_image_url = task?.image_url
        localPhotoBean.video_image_original_photo_path = task?.original_photo_path
        localPhotoBean.video_image_generate_photo_path = task?.generate_photo_path
        localPhotoBean.video_image_item = task?.item
        localPhotoBean.video_time_start = task?.time_start
        // Type 1 goes to VideoTaskManager and type 2 to FilterTaskManager; a null or other type
        // marks nothing.
        if (localPhotoBean.type != null && localPhotoBean.type == 1){
            VideoTaskManager.updateTaskHasClicked(task?.id)
        } else if (localPhotoBean.type != null && localPhotoBean.type == 2){
            FilterTaskManager.updateTaskHasClicked(task?.id)
        }
        //发送任务状态变更事件
        val eventHasCreatedTask = EventHasCreatedTask()
        // The event is posted on every call, even when no task was marked.
        OpenEventBusUtil.post(eventHasCreatedTask)
        return localPhotoBean
    }

    //修改滤镜任务是否被点击过的状态
    fun updateFilterTaskHasClicked(task_id: String?){
        FilterTaskManager.updateTaskHasClicked(task_id)
        //发送任务状态变更事件
        val eventHasCreatedTask = EventHasCreatedTask()
        OpenEventBusUtil.post(eventHasCreatedTask)
    }
}
