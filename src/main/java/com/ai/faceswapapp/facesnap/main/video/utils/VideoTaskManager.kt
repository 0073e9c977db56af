/*
 * Keeps the local video-template image tasks as one JSON list stored in SPSys under a single key.
 * Every public method reads the whole list with getAll, changes it in memory and writes the whole
 * list back through the private put(list). Tasks are matched by id. A task counts as unfinished
 * unless its status is "completed" or "failed". When updateTaskStatus sets a task to "completed",
 * it also sends an analytics event, using positions saved on the task to look up titles in the
 * home video data.
 */
package com.ai.faceswapapp.facesnap.main.video.utils

import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.utils.CommonUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object VideoTaskManager {
    const val TAG = "LocalVideoImageTaskManager"

    //获取所有本地视频模版的任务
    fun getAll(): ArrayList<LocalVideoImageTaskBean> {
        // A missing or empty value gives a new empty list. A parse error is caught and also falls
        // through to a new empty list.
        val jsonTemp = SPSys.getString("key_local_video_image_task", "")
        if (!TextEmptyUtil.isEmpty(jsonTemp)) {
            try {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // LocalVideoImageTaskBean objects instead of generic maps.
                val arrayListType: Type =
                    object : TypeToken<ArrayList<LocalVideoImageTaskBean>>() {}.type
                val localVideoImageTasks = OpenGsonUtil.getGson().fromJson<ArrayList<LocalVideoImageTaskBean>>(
                    jsonTemp,
                    arrayListType
                )

                for (m in localVideoImageTasks) {
                    L.v(TAG, "所有任务的状态:: " + m.id + "  " + m.status+"  "+m.image_url)
                }

                return localVideoImageTasks
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ArrayList<LocalVideoImageTaskBean>()
    }

    /**
     * Removes every task whose id equals the given id, including duplicates. A null id only
     * matches tasks whose id is null. The list is saved even when nothing matched, and the
     * remaining tasks are returned.
     */
    fun delete(id: String?): ArrayList<LocalVideoImageTaskBean> {
        var all = getAll()
        val iterator: MutableIterator<LocalVideoImageTaskBean> = all.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.id==id) {
                iterator.remove()
            }
        }

        put(all)
        return all
    }

    // 保存新任务
    fun put(task: LocalVideoImageTaskBean?) {
        // A null task is ignored. A task whose id is already stored is neither added nor replaced,
        // so fields of an existing task can only change through updateTaskStatus or
        // updateTaskHasClicked.
        if (task != null) {
            val all = getAll()

            var isExist = false
            for (m in all) {
                if (task.id == m.id) {
                    L.v(TAG, "已经存在了，就不用添加一次了")
                    isExist = true
                }
            }

            if (!isExist) {
                L.v(TAG, "任务保存成功: "+task)
                all.add(task)
                put(all)
            }else{
                L.v(TAG, "保存失败:: 已经存在了，就不用添加一次了")
            }
        }
    }

    /**
     * Replaces the stored JSON with the whole list. An empty result from listToJson is stored as
     * an empty string, which getAll reads back as no tasks.
     */
    private fun put(taskList: ArrayList<LocalVideoImageTaskBean>) {
        var json = CommonUtils.listToJson(taskList)
        if (!TextEmptyUtil.isEmpty(json)) {
            SPSys.putString("key_local_video_image_task", json)
        }else{
            SPSys.putString("key_local_video_image_task", "")
        }
    }

    // 获取所有未完成的任务
    fun getUnfinishedTasks(): ArrayList<LocalVideoImageTaskBean> {
        val allTasks = getAll()
        // Example: tasks with statuses "pending", "processing" and "completed" give a list of the
        // first two. Any other status string also counts as unfinished.
        return allTasks.filter { task -> task.status != "completed" && task.status != "failed" } as ArrayList<LocalVideoImageTaskBean>
    }

    //更新任务模版数据
    fun updateTaskStatus(taskId:String,status: String, image_url: String,generate_local_path:String) {
        L.v(TAG, "需要更新的数据:: " + taskId +"  "+ status+"  "+image_url)
        // Only the first task with a matching id is changed. The list is written back even when no
        // id matched.
        var all = getAll()
        for (m in all) {
            if (m.id == taskId) {
                m.status = status
                m.image_url = image_url
                // An empty path keeps the generate_photo_path that was saved earlier.
                if(!TextEmptyUtil.isEmpty(generate_local_path)) {
                    m.generate_photo_path = generate_local_path
                }

                // This runs on every update of the matched task but only reports when the new
                // status is "completed", so marking a task completed twice reports twice.
                uploadFirebaseTaskSuccess(m)

                L.v(TAG, "已更新完成:: " + taskId+"  "+ status+"  "+image_url)
                break
            }
        }
        put(all)
    }

    //更新任务模版是否已经设置成功请求后 且生产了本地图 点击
    fun updateTaskHasClicked(taskId:String?) {
        L.v(TAG, "需要更新的数据:: " + taskId +" 设置本地的首页banner成功的条目已经点击")
        var all = getAll()
        for (m in all) {
            if (m.id == taskId) {
                m.has_clicked_after_success_by_video_home_banner = true
                L.v(TAG, "已更新完成:: " + taskId)
                break
            }
        }

        put(all)
    }

    /**
     * Builds the event from the home video data: the label is a section or subsection title, and
     * the second id is an item title.
     */
    private fun uploadFirebaseTaskSuccess(bean: LocalVideoImageTaskBean) {
        if(bean.status == "completed") {
            val index_section = bean.index_section
            val index_subsection = bean.index_subsection
            val index_item = bean.index_item
            val homeVideoBean = HomeUtils.getHomeVideoBean()
            var event_label: String? = null
            var event_id_2: String? = null

            // A null index defaults to 0. In a "popular" section, items sit inside subsections.
            // Example: section 2, subsection null and item 3 give
            // sections[2].subsections[0].items[3].title, with the subsection's title as the label.
            val index_section_true_obj = homeVideoBean?.sections?.get(index_section ?: 0)
            if (index_section_true_obj?.id == "popular") {
                val index_subsection_true_obj = index_section_true_obj?.subsections?.get(index_subsection ?: 0)
                event_label = index_subsection_true_obj?.title

                val index_item_true_obj = index_subsection_true_obj?.items?.get(index_item ?: 0)
                event_id_2 = index_item_true_obj?.title

            } else {
                event_label = index_section_true_obj?.title
                val index_item_true_obj = index_section_true_obj?.items?.get(index_item ?: 0)
                event_id_2 = index_item_true_obj?.title
            }

            //firebase上传： 完成任务所有图
            FireVideoAnalyticsUtil.generate_subscriptionA(event_id_2,event_label)
        }
    }

    // 获取任务状态
    fun getTaskStatus(taskId: String): String {
        // Returns the status of the first matching task. An unknown id returns "pending", so it
        // looks the same as a pending task.
        var allTasks = getAll()
        allTasks.forEach { task ->
            if (task.id == taskId) {
                return task.status
            }
        }
        return "pending"
    }

    // 根据taskId获取任务对象
    fun getTaskById(taskId: String?): LocalVideoImageTaskBean? {
        // The returned object comes from a fresh parse, so changing its fields does not change
        // what is stored.
        var allTasks = getAll()
        allTasks.forEach { task ->
            if (task.id == taskId) {
                return task
            }
        }
        return null
    }

    // 检查任务是否存在
    fun isTaskExist(taskId: String): Boolean {
        var allTasks = getAll()
        allTasks.forEach { task ->
            if (task.id == taskId) {
                return true
            }
        }
        return  false
    }

    // 获取任务总数
    fun getTaskCount(): Int {
        return getAll().size
    }

    // 获取未完成任务数量
    fun getUnfinishedTaskCount(): Int {
        return getUnfinishedTasks().size
    }

    // 清理已完成的任务
    fun cleanCompletedTasks() {
        // Removes exactly the tasks that getUnfinishedTasks leaves out, then saves the rest.
        val allTasks = getAll()
        val iterator: MutableIterator<LocalVideoImageTaskBean> = allTasks.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.status=="completed" || next.status=="failed") {
                iterator.remove()
            }
        }

        put(allTasks)
    }

    fun testCleanAllTask(){
        // Writing an empty string makes getAll return no tasks.
        SPSys.putString("key_local_video_image_task", "")
    }
}
