/*
 * A Kotlin FragmentActivity whose onCreate only inflates activity_admob_kotlin; all it shows comes
 * from that layout.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R

/**
 * AdMob 测试页面 (Kotlin): opens with its layout.
 */
class AdmobKotlinActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admob_kotlin)
    }
}
