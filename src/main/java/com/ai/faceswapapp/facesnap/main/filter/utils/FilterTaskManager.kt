/*
 * Keeps every filter image task as one JSON array string under the key
 * key_local_filter_image_task. Each public call reads the full list through getAll, works on that
 * fresh copy and, when it writes, saves the whole list back through the private put overload, so
 * nothing is cached between calls. Tasks are matched by id with plain equality, so a null id
 * matches tasks whose id is null. A status of exactly "completed" or "failed" counts as finished,
 * and any other value, including null, counts as unfinished.
 */
package com.ai.faceswapapp.facesnap.main.filter.utils

import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.filter.bean.LocalFilterImageTaskBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.utils.CommonUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.google.gson.reflect.TypeToken

object FilterTaskManager {
    const val TAG = "FilterTaskManager"

    /**
     * 获取所有任务
     */
    fun getAll(): ArrayList<LocalFilterImageTaskBean>{
        // A missing or empty string means nothing was saved yet or the list was cleared.
        var getString = SPSys.getString("key_local_filter_image_task", "")
        if (StringChecker.isEmpty(getString)) {
            return arrayListOf()
        } else {
            try {
                // 定义一个TypeToken来表示ArrayList<LocalFilterImageTaskBean>类型
                val type = object : TypeToken<ArrayList<LocalFilterImageTaskBean>>() {}.type
                var data_list = OpenGsonUtil.getGson().fromJson<ArrayList<LocalFilterImageTaskBean>>(getString, type)

                data_list.forEach {
                    L.v(TAG, "所有任务的状态:: " + "${it.id}  ${it.status}  ${it.image_url}")
                }
                return data_list
            } catch (e: Exception) {
                e.printStackTrace()
                return arrayListOf()
            }
        }
    }

    /**
     * 删除一个任务
     */
    fun delete(id: String?): ArrayList<LocalFilterImageTaskBean> {
        // Removes every task with a matching id, then saves and returns what is left. An unknown
        // id rewrites the list unchanged.
        var tasks = getAll()

        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // inside a for-each would raise.
        val iterator = tasks.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.id == id) {
                iterator.remove()
            }
        }
        put(tasks)
        return tasks
    }

    /**
     * 新增一个任务
     */
    fun put(task: LocalFilterImageTaskBean?) {
        // A null task is ignored. If a task with the same id is already stored, the new one is not
        // saved and the stored fields stay as they were. Use updateTaskStatus to change an
        // existing task.
        if (task==null) {
            return
        }
        var tasks = getAll()

        var isHasInList = false
        for (it in tasks) {
            if (task.id == it.id) {
                isHasInList = true
                L.v(TAG, "已经存在了，就不用添加一次了")
            }
        }
        if (!isHasInList) {
            L.v(TAG, "任务保存成功: " + "${task}")
            tasks.add(task)
            put(tasks)
        } else {
            L.v(TAG, "保存失败:: " + "已经存在了，就不用添加一次了")
        }
    }

    private fun put(tasks: ArrayList<LocalFilterImageTaskBean>) {
        var changeJson = CommonUtils.listToJson(tasks)
        // When the serialized list counts as empty, an empty string is written, which getAll reads
        // back as no tasks.
        if (!StringChecker.isEmpty(changeJson)) {
            SPSys.putString("key_local_filter_image_task", changeJson)
        } else {
            SPSys.putString("key_local_filter_image_task", "")
        }
    }

    /**
     * 获取所有未完成任务
     */
    fun getUnfinishedTasks(): ArrayList<LocalFilterImageTaskBean> {
        var tasks = getAll()
        var result = ArrayList<LocalFilterImageTaskBean>()

        // Example: statuses "pending", "completed" and null give a result of two tasks.
        tasks.forEach {
            if (it.status!= "completed" &&
                it.status!= "failed") {
                result.add(it)
            }
        }
        return result
    }

    // 更新任务状态
    fun updateTaskStatus(taskId: String?, status: String?, image_url: String?, generate_local_path: String?) {
        L.v(TAG, "需要更新的数据:: ${taskId}  ${status}  ${image_url}")

        // Only the first task with a matching id changes. The list is saved even when no id
        // matched.
        val tasks = getAll()
        for (it in tasks) {
            if (it.id == taskId) {
                it.status = status

                // Overwritten even when the new value is null or empty, unlike generate_photo_path
                // below.
                it.image_url = image_url

                // An empty path keeps the earlier generate_photo_path, so a later status update
                // does not erase a stored result file.
                if (!StringChecker.isEmpty(generate_local_path)) {
                    it.generate_photo_path = generate_local_path
                }

                L.v(TAG, "已更新完成:: ${taskId}  ${status}  ${image_url}")
                break
            }
        }

        put(tasks)
    }

    //设置本地的首页banner的任务点击了
    fun updateTaskHasClicked(taskId: String?) {
        L.v(TAG, "需要更新的数据:: ${taskId}"+" 设置本地的首页banner成功的条目已经点击")

        // Sets the banner-click flag on the first matching task only and saves the list whether or
        // not a match was found.
        val tasks = getAll()
        for (it in tasks) {
            if (it.id == taskId) {
                it?.has_clicked_after_success_by_video_home_banner = true

                L.v("LocalVideoImageTaskManager", "已更新完成:: ${taskId}")
                break
            }
        }

        put(tasks)
    }

    /**
     * 上报后台
     */
    private fun uploadFirebaseTaskSuccess(task: LocalFilterImageTaskBean?) {
        if (task?.status!= "completed") {
            return
        }
        val is_section = task?.index_section
        val is_subsection = task?.index_subsection
        val is_item = task?.index_item
        if (HomeUtils.homeVideoBean?.sections?.get(is_section ?: 0)?.id == "popular") {
            var popular_sub_title = HomeUtils.homeVideoBean?.sections?.get(is_section ?: 0)?.subsections?.get(is_subsection ?: 0)?.title
            var popular_template_name = HomeUtils.homeVideoBean?.sections?.get(is_section ?: 0)?.subsections?.get(is_subsection ?: 0)?.items?.get(is_item ?: 0)?.title
            // 上报,  意义： 记录来自于 home 首页的popular 的某个 sub--> 某个模版 效果成功了, 用来计算每个 模版生效情况
            FireVideoAnalyticsUtil.generate_subscriptionA(
                popular_template_name,
                popular_sub_title
            )
        } else {
            var home_section_templates_title = HomeUtils.homeVideoBean?.sections?.get(is_section ?: 0)?.title
            var home_section_templates_template_name = HomeUtils.homeVideoBean?.sections?.get(is_section ?: 0)?.items?.get(is_item ?: 0)?.title
            // 上报,  意义： 记录来自于 home 首页的其他 section 的某个模版 效果成功了, 用来计算每个 模版生效情况
            FireVideoAnalyticsUtil.generate_subscriptionA(
                home_section_templates_template_name,
                home_section_templates_title
            )
        }
    }

    // 根据ID获取任务状态
    fun getTaskStatus(taskId: String?): String? {
        val tasks = getAll()
        // Returns the stored status of the first match, which may be null. An unknown id also
        // yields "pending", so use isTaskExist to tell a missing task from a pending one.
        tasks.forEach {
            if (it.id == taskId) {
                return it.status
            }
        }
        return "pending"
    }

    // 根据ID获取完整任务信息
    fun getTaskById(taskId: String?): LocalFilterImageTaskBean? {
        // Returns the first task with a matching id, or null when none matches.
        val tasks = getAll()
        for (task in tasks) {
            if (task.id == taskId) {
                return task
            }
        }
        return null
    }

    // 检查任务是否存在
    fun isTaskExist(taskId: String?): Boolean {
        return getAll().any { it.id == taskId }
    }

    // 获取任务总数
    fun getTaskCount(): Int {
        // Counts finished and unfinished tasks alike.
        return getAll().size
    }

    // 获取未完成任务数量
    fun getUnfinishedTaskCount(): Int {
        // Reads and filters the full stored list again on each call.
        return getUnfinishedTasks().size
    }

    // 清理已完成或失败的任务
    fun cleanCompletedTasks() {
        // Keeps pending, null and any other status, and drops only "completed" and "failed".
        val tasks = getAll()
        val iterator = tasks.iterator()

        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.status == "completed" ||
                task.status == "failed") {
                iterator.remove()
            }
        }

        put(tasks)
    }

    // 测试方法：清空所有任务（仅用于调试）
    fun testCleanAllTask() {
        // Writes the empty string directly, so getAll then returns an empty list.
        SPSys.putString("key_local_filter_image_task", "")
    }
}
