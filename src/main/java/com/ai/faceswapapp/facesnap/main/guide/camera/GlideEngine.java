/*
 * Lazily creates one engine, which every createGlideEngine call returns. Each load, pause or
 * resume call first checks the context with OpenContextUtils.isActivityValid and returns without
 * doing anything when that check fails. Requests go through Glide.with(context), so they follow
 * that context's lifecycle.
 */
package com.ai.faceswapapp.facesnap.main.guide.camera;

import android.content.Context;
import android.widget.ImageView;

import com.ai.faceswapapp.facesnap.utils.OpenContextUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture selector's image loader, done with Glide. One shared instance.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        if (!OpenContextUtils.isActivityValid(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!OpenContextUtils.isActivityValid(context)) return;
        // override caps the decode size at maxWidth by maxHeight instead of the view's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!OpenContextUtils.isActivityValid(context)) return;
        // sizeMultiplier halves the 180 by 180 target, so covers decode at about 90 by 90 before
        // the center crop and the 8-pixel rounded corners.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8)).into(imageView);
    }

    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!OpenContextUtils.isActivityValid(context)) return;
        // Grid cells decode at 200 by 200, center-cropped to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    public void pauseRequests(Context context) {
        if (!OpenContextUtils.isActivityValid(context)) return;
        // This holds the context's requests until resumeRequests; both calls are skipped for an
        // invalid context.
        Glide.with(context).pauseRequests();
    }

    public void resumeRequests(Context context) {
        if (!OpenContextUtils.isActivityValid(context)) return;
        Glide.with(context).resumeRequests();
    }
}
