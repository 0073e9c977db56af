/*
 * Animates a loading number on one background thread that adds step every 16 ms toward the ceiling
 * set by setProgress, and reports the truncated value through LoadingCallback on that thread. The
 * thread waits on mObject while the ceiling is zero, once it is reached, or after stop;
 * setProgress, keep and release wake it.
 */
package com.ai.faceswapapp.facesnap.main.video.utils

import com.ai.faceswapapp.facesnap.utils.L

class LoadingProgressNumberUtil {

	private var TAG = "LoadingProgressNumberUtil"

	private var mCurProgress = 0f //当前的动画进度数
	private var maxProgress = 0f; //当前合成视频的最大进度数
	var isLightLocked = false;
	/**
	 * The thread ticks at most 62.5 times per second, so the number rises by about 2.5 units per
	 * second.
	 */
	var step = 0.0396f //步长度
	var mCDThread: Thread? = null;
	var mRunning = true;
	private var mCallback: LoadingCallback? = null
	var mObject = java.lang.Object()

	fun start() {
		try {
			// Only the first call makes a thread; later calls do nothing, even after release.
			if (mCDThread == null) {
				mCDThread = Thread {
					synchronized(mObject) {
						while (mRunning) {
							Thread.sleep(16)
							if (maxProgress <= 0f) {
								isLightLocked = true
								mObject.wait()
								isLightLocked = false
							}
							// The check allows one step past the ceiling: 50 with a ceiling of 50
							// becomes 50.0396.
							if (mCurProgress <= maxProgress){
								mCurProgress += step;
							}
							mCallback?.onProgress(mCurProgress.toInt())
							L.v(TAG, "当前进度:: ${mCurProgress}")
							if (isLightLocked) {
								mObject.wait()
								isLightLocked = false
							}
							// Reaching the target parks the thread until setProgress or release
							// wakes it.
							if (mRunning && mCurProgress >= maxProgress) {
								isLightLocked = true
								mObject.wait()
								isLightLocked = false
							}
						}
					}
				}
				mCDThread?.start()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	fun setProgress(progress: Float) {
		this.maxProgress = progress;
		keep()
	}


	fun stop() {
		isLightLocked = true
	}

	fun keep() {
		if (isLightLocked) {
			synchronized(mObject) {
				mObject.notify()
			}
		}
	}

	fun setCallback(callback: LoadingCallback) {
		mCallback = callback
	}

	public fun release() {
		isLightLocked = false
		mRunning = false
		synchronized(mObject) {
			mObject.notify()
		}
	}

	interface LoadingCallback {
		fun onProgress(progress: Int)
	}


}
