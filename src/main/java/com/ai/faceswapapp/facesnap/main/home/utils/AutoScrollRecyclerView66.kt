/*
 * Scrolls a RecyclerView forward by itself. Once started, a runnable on the main looper repeats
 * every 16 ms and smooth-scrolls to one past the first visible item. A scroll listener flags when
 * the user drags, and while that flag is set each tick skips the scroll but still reschedules. The
 * start and stop guards keep a single chain of posts running.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoScrollRecyclerView66(private val recyclerView: RecyclerView) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isAutoScrolling = false
    private var isUserScrolling = false
    private var scrollSpeed = DEFAULT_SCROLL_SPEED

    companion object {
        private const val SCROLL_DELAY = 16 // ~60fps
        private const val DEFAULT_SCROLL_SPEED = 100
    }

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the dragging state sets the flag, so settling or idle clears it and
                // scrolling resumes after release.
                isUserScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
            }
        })
    }

    private val scrollRunnable = object : Runnable {
        override fun run() {
            if (!isUserScrolling) {
                // Requires a LinearLayoutManager; any other layout manager fails this cast.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()

                recyclerView.smoothScrollToPosition(firstVisible + 1)
            }
            mainHandler.postDelayed(this, SCROLL_DELAY.toLong())
        }
    }

    fun startAutoScroll() {
        if (!isAutoScrolling) {
            isAutoScrolling = true
            mainHandler.postDelayed(scrollRunnable, SCROLL_DELAY.toLong())
        }
    }

    fun stopAutoScroll() {
        if (isAutoScrolling) {
            isAutoScrolling = false
            mainHandler.removeCallbacks(scrollRunnable)
        }
    }

    fun setScrollSpeed(speed: Int) {
        scrollSpeed = speed
    }
}
