/*
 * A FragmentActivity whose onCreate only inflates activity_blur; everything the page shows comes
 * from that layout.
 */
package com.ai.faceswapapp.facesnap.main.test.blur

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R

/**
 * 模糊效果测试页面: opens with its layout.
 */
class BlurActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blur)
    }
}
