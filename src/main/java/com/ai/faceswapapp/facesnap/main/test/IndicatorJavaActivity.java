/*
 * Inflates activity_indicator_java and sets up the progress_bar_new view in three steps: a
 * callback that logs each reported percentage, a target value, and start.
 */
package com.ai.faceswapapp.facesnap.main.test;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ai.faceswapapp.facesnap.R;
import com.ai.faceswapapp.facesnap.main.guide.widget.LoadingProgressViewNew;
import com.ai.faceswapapp.facesnap.utils.L;

/**
 * Java twin of IndicatorTablayoutKotlinActivity: starts the progress view at 99 and logs its
 * progress.
 */
public class IndicatorJavaActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indicator_java);
        LoadingProgressViewNew loadingProgressViewNew = findViewById(R.id.progress_bar_new);
        // findViewById gives null when the layout has no view with this id, and then the whole
        // setup is skipped.
        if (loadingProgressViewNew != null) {
            loadingProgressViewNew.setCallback(new LoadingProgressViewNew.LoadingCallback() {
                @Override
                public void onProgress(int progress) {
                    // Posting to the main looper runs the log on the main thread, whichever thread
                    // onProgress is called from.
                    new Handler(Looper.getMainLooper()).post(() -> L.v("OpenConstants", progress + "%"));
                }
            });
            // The callback is registered before start, so it is already in place for any progress
            // that start reports.
            loadingProgressViewNew.setProgress(99f);
            loadingProgressViewNew.start();
        }
    }
}
