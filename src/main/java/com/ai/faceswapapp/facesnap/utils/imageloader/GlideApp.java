package com.ai.faceswapapp.facesnap.utils.imageloader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Glide's entry point for this app, written by hand in place of the generated one: the request
 * managers are GlideRequests (com.bumptech.glide.GeneratedAppGlideModuleImpl supplies them).
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
