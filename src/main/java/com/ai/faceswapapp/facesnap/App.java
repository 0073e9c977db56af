package com.ai.faceswapapp.facesnap;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ai.faceswapapp.facesnap.base.AppLifecycleObserver;
import com.ai.faceswapapp.facesnap.firebase.FirebaseAnalyticsHelper;
import com.ai.faceswapapp.facesnap.utils.L;
import com.ai.faceswapapp.facesnap.utils.admob.utils.AdmobUtils;
import com.ai.faceswapapp.facesnap.utils.language.MultiLanguageUtil;
import com.ai.faceswapapp.facesnap.utils.mmkv.OpenPref;

/**
 * The Application (manifest: .App). Starts the store, the saved language, analytics, AdMob and the
 * foreground/background observer, and holds the main-thread handler that callbacks arriving off
 * the main thread are posted to.
 */
public class App extends Application {
    public static final String TAG = "App";

    public static App instance;

    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Registered on ProcessLifecycleOwner in onCreate; the splash ad reads inForeBackground.
     */
    public static AppLifecycleObserver mAppLifecycle;

    public static App getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        return handler;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The store must be open before the saved language can be read.
        OpenPref.initializeApp(base, "app");
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        L.v(TAG, "onCreate");
        FirebaseAnalyticsHelper.INSTANCE.init();
        AdmobUtils.INSTANCE.init();
        mAppLifecycle = new AppLifecycleObserver();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppLifecycle);
    }

    /**
     * Applies the saved language to the activity's resources before a fragment or dialog inflates
     * its views. Null does nothing.
     */
    public static void setLanWhenPerCreated(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        MultiLanguageUtil.setConfiguration(activity);
    }
}
