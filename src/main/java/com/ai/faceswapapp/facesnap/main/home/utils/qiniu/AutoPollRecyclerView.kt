package com.ai.faceswapapp.facesnap.main.home.utils.qiniu

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.main.home.utils.AutoScrollRecyclerView66

/**
 * A RecyclerView that scrolls itself forward between start() and stop(), through
 * AutoScrollRecyclerView66 (needs a LinearLayoutManager). A finger drag pauses it.
 */
class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val mAutoScroll = AutoScrollRecyclerView66(this)

    fun start() {
        mAutoScroll.startAutoScroll()
    }

    fun stop() {
        mAutoScroll.stopAutoScroll()
    }
}
