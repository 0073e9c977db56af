/*
 * Test screen that shows a LoadingProgressViewNew, sets its progress to 99 and starts it, logging
 * each progress value the view reports as a percentage.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.guide.widget.LoadingProgressViewNew
import com.ai.faceswapapp.facesnap.utils.L

class IndicatorTablayoutKotlinActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_indicator_kotlin)
        // 在Activity或Fragment中获取LoadingProgressViewNew对象并设置监听器
        var loadingProgressViewNew =
            findViewById<LoadingProgressViewNew>(R.id.progress_bar_new)

        // Each log is posted to the main looper, so it runs on the main thread whichever thread
        // calls onProgress.
        loadingProgressViewNew?.setCallback(object : LoadingProgressViewNew.LoadingCallback {
            override fun onProgress(progress: Int) {
                Handler(Looper.getMainLooper()).post {
                    L.v("OpenConstants", "${progress}%")
                }
            }
        })

        // The progress is set before start() is called, and the view is looked up again by id each
        // time.
        findViewById<LoadingProgressViewNew>(R.id.progress_bar_new)?.setProgress(99f)
        findViewById<LoadingProgressViewNew>(R.id.progress_bar_new)?.start()
    }

}
