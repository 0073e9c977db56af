/*
 * Fetches two images by URL as Bitmaps in parallel and hands both to a DualBitmapCallback
 * together, or reports the first failure instead. Both loadTwoBitmaps variants check the context,
 * store the callback and the URLs (with ImgUtil.PARAM appended) in instance fields, then start the
 * two Glide requests on the UI thread. Each successful target stores its bitmap in an
 * AtomicReference and calls checkAndCallback. That method delivers only once both references are
 * filled and no error is flagged. The callback, URLs, bitmaps and error flag are instance state
 * shared by every call on the same ImageLoader.
 */
package com.ai.faceswapapp.facesnap.utils.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.faceswapapp.facesnap.utils.L;
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils;
import com.ai.faceswapapp.facesnap.utils.UIUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ImageLoader {

    /**
     * Set by each call that passes the context check and read from checkAndCallback, so it refers
     * to the callback of the latest such call.
     */
    private DualBitmapCallback callback;
    /**
     * Written from the target callbacks and read in checkAndCallback. A null value means that
     * image has not arrived yet.
     */
    final AtomicReference<Bitmap> firstBitmap = new AtomicReference<>();
    final AtomicReference<Bitmap> secondBitmap = new AtomicReference<>();
    /**
     * Once true, onError is not sent again for the other image and onBothSuccess is held back.
     */
    final AtomicBoolean hasError = new AtomicBoolean(false);

    // 回调加载成功与失败
    public interface DualBitmapCallback {
        /**
         * Bitmaps arrive in URL order: first comes from url1 and second from url2.
         */
        void onBothSuccess(Bitmap first, Bitmap second);

        /**
         * The Exception message says whether the context was rejected or which of the two images
         * failed.
         */
        void onError(Exception e);
    }

    /**
     * These hold the URLs with ImgUtil.PARAM appended. The Runnable reads them through
     * ImageLoader.this when it runs.
     */
    private String url1;
    private String url2;

    // 加载两张图片并缓存 自定义缓存尺寸
    public void loadTwoBitmaps(Context context, String url1, String url2,
                               int maxWidth, int maxHeight, DualBitmapCallback callback) {

        // runOnUiThread needs an Activity. Other contexts, and any the utility reports as invalid,
        // fail at once on the calling thread without touching the stored fields.
        if (!(context instanceof Activity) || !OpenContextUtils.isActivityValid(context)) {
            callback.onError(new Exception("Invalid context"));
            return;
        }
        this.callback = callback;
        this.url1 = url1 + ImgUtil.PARAM;
        this.url2 = url2 + ImgUtil.PARAM;

        // 必须在主线程加载
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // override makes Glide decode for the given size rather than the source size.
                // PREFER_RGB_565 asks for 2 bytes per pixel instead of 4, so when honoured a 1000
                // by 1000 result takes about 2,000,000 bytes rather than 4,000,000. Both requests
                // share these options.
                RequestOptions options = new RequestOptions()
                        .override(maxWidth, maxHeight)  // 关键：指定目标尺寸
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .priority(Priority.LOW);

                // 加载第一个
                GlideApp.with(context).asBitmap()
                        .load(ImageLoader.this.url1)
                        .apply(options)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The bitmap is stored before the check so that checkAndCallback
                                // sees it. Whichever image arrives second triggers delivery.
                                firstBitmap.set(resource);
                                checkAndCallback();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Only the first failure of the pair reaches onError. A later
                                // failure of the other image finds the flag set and stays silent.
                                if (!hasError.get()) {
                                    hasError.set(true);
                                    callback.onError(new Exception("First image load failed"));
                                }
                            }
                        });

                // 加载第二个
                GlideApp.with(context).asBitmap()
                        .load(ImageLoader.this.url2)
                        .apply(options)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                secondBitmap.set(resource);
                                checkAndCallback();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (!hasError.get()) {
                                    hasError.set(true);
                                    callback.onError(new Exception("Second image load failed"));
                                }
                            }
                        });
            }
        });
    }

    // 加载两张图片并缓存 使用原始图片大小
    public void loadTwoBitmaps(Context context, String url1, String url2,
                               DualBitmapCallback callback) {
        if (!(context instanceof Activity) || !OpenContextUtils.isActivityValid(context)) {
            callback.onError(new Exception("Invalid context"));
            return;
        }
        this.callback = callback;
        this.url1 = url1 + ImgUtil.PARAM;
        this.url2 = url2 + ImgUtil.PARAM;

        // 必须在主线程加载
        ((Activity) context).runOnUiThread(new Runnable() {
            // No options are applied here, and CustomTarget's no-argument constructor requests the
            // original size, so the bitmaps keep their source dimensions.
            @Override
            public void run() {
                // 加载第一个
                GlideApp.with(context).asBitmap()
                        .load(ImageLoader.this.url1)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                firstBitmap.set(resource);
                                checkAndCallback();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (!hasError.get()) {
                                    hasError.set(true);
                                    callback.onError(new Exception("First image load failed"));
                                }
                            }
                        });

                // 加载第二个
                GlideApp.with(context).asBitmap()
                        .load(ImageLoader.this.url2)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                secondBitmap.set(resource);
                                checkAndCallback();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (!hasError.get()) {
                                    hasError.set(true);
                                    callback.onError(new Exception("Second image load failed"));
                                }
                            }
                        });
            }
        });
    }


    /**
     * Called after each success. The first arrival finds the other reference still null and only
     * logs; the second finds both set and delivers. Sizes are logged on every call.
     */
    public void checkAndCallback() {
        Bitmap first = firstBitmap.get();
        Bitmap second = secondBitmap.get();
        L.v("ImageLoaderLog", "图片大小: --------:  " + UIUtils.INSTANCE.getBitmapSizeInKB(first) + "    " + UIUtils.INSTANCE.getBitmapSizeInKB(second));

        // Checking the error flag keeps a success from following an onError that this loader has
        // already sent.
        if (first != null && second != null && !hasError.get()) {
            callback.onBothSuccess(first, second);
        }
    }

}
