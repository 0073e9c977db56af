/*
 * Runs one background loop that rereads the unfinished tasks from VideoTaskManager at most every
 * 10 seconds. For each task it starts a separate thread that calls
 * CreateVideoImageJavaUtil.getTaskInfo, then waits 1.5 seconds before the next task. startPolling
 * and stopPolling coordinate through the volatile flag mIsRunning and the thread reference
 * mPollingThread. The loop keeps going only while the flag is set and it is still the stored
 * thread, so after a stop and a new start, only the new thread keeps polling.
 */
package com.ai.faceswapapp.facesnap.main.video.utils

import android.os.Handler
import android.os.Looper

import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil

object VideoTaskPollingManager{

    private const val TAG = "TaskPollingManager"

    @Volatile
    private var mPollingThread: Thread? = null
    @Volatile
    private var mIsRunning = false;
    private val mHandler = Handler(Looper.getMainLooper())

    private val POLLING_INTERVAL = 1500L // 轮询间隔：1500ms
    private val TASK_LIST_UPDATE_INTERVAL = 10000L // 任务列表更新间隔：10000ms

    // 开始轮询任务
    fun startPolling() {
        if (mIsRunning) {
            L.d(TAG, "任务已在运行中")
            return
        }

        mIsRunning = true

        mPollingThread = Thread {
            try {
                startPollingTask()
            } catch (e: Exception) {
                e.printStackTrace()
                L.e(TAG, "轮询任务异常: ${e.message}")
            }
        }
        mPollingThread?.start()
    }

    // 停止轮询任务
    fun stopPolling() {
        // The thread is not interrupted. It notices the stop at its next check, after a sleep of
        // up to 10 seconds.
        mIsRunning = false;
        mPollingThread = null;
        L.d(TAG, "停止轮询任务")
    }

    private fun startPollingTask() {
        var lastTaskListUpdateTime = 0L

        // Comparing by identity makes an older thread that outlived a stop-then-start cycle leave
        // the loop instead of polling alongside the new one.
        while (mIsRunning && Thread.currentThread() === mPollingThread) {
            try {
                val currentTime = System.currentTimeMillis()

                // Because lastTaskListUpdateTime starts at 0, the first pass reads the tasks at
                // once. After that, the loop wakes every 1.5 seconds until 10 seconds have passed
                // since the last read.
                val timeDifferenceMs = currentTime - lastTaskListUpdateTime
                L.v("TaskPollingManager", "正在循环中... ${timeDifferenceMs / 1000} 秒")

                // 距上次请求不足更新间隔时，只等待一个轮询间隔
                if (timeDifferenceMs < TASK_LIST_UPDATE_INTERVAL) {
                    Thread.sleep(POLLING_INTERVAL)
                    continue
                }

                // 获取所有未完成的视频模版任务
                val unfinishedTasks = VideoTaskManager.getUnfinishedTasks();
                if (unfinishedTasks.isEmpty()) {
                    L.d(TAG, "没有未完成的任务");
                    // The timestamp is not updated here, so after this 10-second sleep the task
                    // list is read again straight away.
                    Thread.sleep(TASK_LIST_UPDATE_INTERVAL)
                    continue
                }


                try {
                    // 循环请求每个任务
                    for (task in unfinishedTasks) {
                        if (!mIsRunning || Thread.currentThread() !== mPollingThread) break
                        L.d(TAG, "开始请求任务: ${task.id}")
                        if (!TextEmptyUtil.isEmpty(task.id)) {
                            // The status query runs on its own new thread and is not waited for.
                            // Any result is handled inside getTaskInfo, not in this loop.
                            queryTaskStatus(task)
                        }
                        Thread.sleep(POLLING_INTERVAL)
                    }
                } catch (e: Exception) {
                    // 出错时也记录本轮时间戳
                    lastTaskListUpdateTime = currentTime
                    // The timestamp is taken when the pass starts, so a long pass uses up the
                    // interval. Example: 8 tasks × 1.5 s = 12 s, so the next pass starts without
                    // waiting. The rethrown error goes to the outer catch, which logs it and
                    // sleeps 1.5 seconds.
                    throw e
                }

                // 更新时间戳
                lastTaskListUpdateTime = currentTime

            } catch (e: Exception) {
                e.printStackTrace()
                L.e(TAG, "轮询过程发生异常: ${e.message}")
                Thread.sleep(POLLING_INTERVAL)
            }

        }
    }

    // 查询任务状态
    private fun queryTaskStatus(task: LocalVideoImageTaskBean) {
        try {
            val queryThread = Thread {
                L.v(TAG, "开始请求任务 ${task.id}")
                CreateVideoImageJavaUtil.getTaskInfo(task.id)
            }
            queryThread.start()
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(TAG, "查询任务状态异常: ${e.message}")
        }
    }

    // 获取轮询状态
    fun isRunning(): Boolean = mIsRunning
}
