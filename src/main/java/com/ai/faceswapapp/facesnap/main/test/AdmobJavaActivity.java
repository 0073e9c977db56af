/*
 * A Java FragmentActivity whose onCreate does nothing beyond inflating activity_admob_java;
 * everything on screen comes from that layout.
 */
package com.ai.faceswapapp.facesnap.main.test;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ai.faceswapapp.facesnap.R;

/**
 * AdMob 测试页面 (Java): opens with its layout.
 */
public class AdmobJavaActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admob_java);
    }
}
