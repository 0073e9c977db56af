/*
 * Wraps Glide loads behind one shared instance, checking first that the host Fragment or Activity
 * is still usable through OpenContextUtils. If the host is not usable, nothing is loaded and no
 * callback fires. View loads go straight to GlideApp. Methods that hand a Bitmap or Drawable to a
 * target or callback post the request through Activity.runOnUiThread, and do nothing when the
 * Context is not an Activity. A key-to-WeakReference map lets callers share bitmaps without
 * keeping them alive, and the static PARAM string is appended to every URL in the callback-based
 * bitmap loads.
 */
package com.ai.faceswapapp.facesnap.utils.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.faceswapapp.facesnap.R;
import com.ai.faceswapapp.facesnap.utils.L;
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils;
import com.ai.faceswapapp.facesnap.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 加载图片
 */


public class ImgUtil {

    /**
     * Log tag for the verbose size lines printed when a callback-based bitmap load succeeds.
     */
    private static String TAG = "ImageLoaderLog";

    /**
     * 加载图片的参数
     */
    public static String PARAM = "";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static ImgUtil ourInstance = new ImgUtil();

    /**
     * Single shared instance, so every caller sees the same bitmap cache map.
     */
    public static ImgUtil getInstance() {
        return ourInstance;
    }

    private ImgUtil() {
    }

    /**
     * 按key缓存Bitmap的弱引用
     */
    private HashMap<String, WeakReference<Bitmap>> cupidVideoBitmaps = new HashMap<>();

    /**
     * 获取缓存的Bitmap，已被回收时移除该key
     *
     * @param key 缓存key
     * @return 缓存的Bitmap，不存在时为null
     */
    public Bitmap getCupidVideoBitmapCache(String key) {
        // A missing key, and a key whose bitmap has already been garbage-collected, both fall
        // through to the removal below and return null, so callers cannot tell the two apart.
        WeakReference<Bitmap> weakReference = cupidVideoBitmaps.get(key);
        if (weakReference != null) {
            Bitmap bitmap = weakReference.get();
            if (bitmap != null) {
                return bitmap;
            }
        }
        // Purges entries whose referent is gone so the map does not fill with empty references;
        // removing a key that was never present changes nothing.
        cupidVideoBitmaps.remove(key);
        return null;
    }

    /**
     * Overwrites any earlier entry for the same key. Only a weak reference is stored, so the
     * bitmap stays cached only while other code still holds a strong reference to it. A null value
     * becomes an empty reference that the next lookup removes.
     */
    public void saveCupidVideoBitmapCache(String key, Bitmap value) {
        cupidVideoBitmaps.put(key, new WeakReference<>(value));
    }

    /**
     * 加载图片
     *
     * @param fragment     fragment
     * @param view         imageview
     * @param url          url
     * @param defaultResId 默认图
     */
    public void load(Fragment fragment, ImageView view, String url, int defaultResId) {
        // Binding the request to the fragment lets Glide pause and cancel it with the fragment's
        // lifecycle. The placeholder resource shows until the image arrives.
        if (OpenContextUtils.isFragmentValid(fragment)) {
            GlideApp.with(fragment)
                    .load(url)
                    .placeholder(defaultResId)
                    .into(view);
        }
    }


    /**
     * 加载图片
     *
     * @param context      Activity
     * @param view         图片的容器
     * @param url          图片的地址
     * @param defaultResId 加载图片的占位图
     */
    public void load(Context context, ImageView view, String url, int defaultResId) {
        // Context-scoped variant of the same load; when the Context is an Activity, Glide ties the
        // request to that Activity's lifecycle.
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(defaultResId)
                    .into(view);
        }
    }

    /**
     * @param context      Activity
     * @param view         图片的容器
     * @param url          图片的地址
     * @param defaultResId 加载图片的占位图
     */
    public void loadUri(Context context, ImageView view, Uri url, int defaultResId) {
        // Same as the String overload but takes a Uri, so content: and file: sources can be passed
        // without converting them to strings first.
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(defaultResId)
                    .into(view);
        }
    }

    public void loadWithResize(Context context, ImageView view, String url, int defaultResId) {
        if (OpenContextUtils.isActivityValid(context)) {
            // override(130,130) makes Glide decode to a 130 by 130 pixel target whatever the
            // view's size, which keeps the decoded bitmap small for thumbnails.
            GlideApp.with(context)
                    .load(url)
                    .override(130,130)
                    .placeholder(defaultResId)
                    .into(view);
        }
    }

    public void loadWithBlur(Context context, ImageView view, String url, int defaultResId) {
    }
    /**
     * Loads the URL with center-crop scaling and the given placeholder; no other transformation is
     * applied.
     */
    public void loadWithBlurTo(Context context, ImageView view, String url, int defaultResId) {
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(defaultResId)
                    .centerCrop()
                    .into(view);
        }


    }

    /**
     * The placeholder is a fixed transparent shape drawable from the app's resources rather than
     * one passed in by the caller.
     */
    public void loadMatchHint(Context context, ImageView view, String url) {
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(R.drawable.shape_setting_transparent)
                    .into(view);
        }
    }

    /**
     * 渲染成为圆形图片
     *
     * @param fragment     fragment
     * @param view         控件
     * @param url          图片
     * @param defaultResId 默认图
     */
    public void loadCirCle(Fragment fragment, ImageView view, String url, int defaultResId) {
        // circleCrop produces a circle whose diameter is the image's shorter side, with the area
        // outside it left transparent.
        if (OpenContextUtils.isFragmentValid(fragment)) {
            GlideApp.with(fragment)
                    .load(url)
                    .placeholder(defaultResId)
                    .centerCrop()
                    .circleCrop()//圆形
                    .into(view);
        }
    }

    /**
     * RoundedCorners takes its radius in pixels of the decoded bitmap, so the visible rounding
     * depends on the image's decoded size, not on display density.
     */
    public void loadFromLocal(Context context, ImageView imageView, int resId) {
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .load(resId)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                    .into(imageView);
        }
    }


    /**
     * 渲染成为圆形图片
     *
     * @param context      Activity
     * @param view         控件
     * @param url          图片
     * @param defaultResId 默认图
     */
    public void loadCirCle(Context context, ImageView view, String url, int defaultResId) {
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(defaultResId)
                    .centerCrop()
                    .circleCrop()//圆形
                    .into(view);
        }
    }

    /**
     * Uses the view's own Context, so the load runs only while the Activity hosting the view is
     * still valid.
     */
    public void loadCirCle(ImageView view, String url, int defaultResId) {
        if (OpenContextUtils.isActivityValid(view.getContext())) {
            GlideApp.with(view.getContext())
                    .load(url)
                    .placeholder(defaultResId)
                    .centerCrop()
                    .circleCrop()//圆形
                    .into(view);
        }
    }

    /**
     * 加载居中裁剪的图（defaultResId 未使用）
     *
     * @param fragment     fragment
     * @param view         容器
     * @param url          图片路径
     * @param defaultResId 默认图
     */
    public void loadWithCorner(Fragment fragment, ImageView view, String url, int defaultResId) {
        // Fragment-scoped center-crop load with no placeholder; the view keeps whatever it showed
        // until the new image is ready.
        if (OpenContextUtils.isFragmentValid(fragment)) {
            GlideApp.with(fragment)
                    .load(url)
                    .centerCrop()
                    .into(view);
        }
    }

    /**
     * 加载居中裁剪的图（defaultResId 未使用）
     *
     * @param context      Activity
     * @param view         容器
     * @param url          图片路径
     * @param defaultResId 默认图
     */
    public void loadWithCorner(Context context, ImageView view, String url, int defaultResId) {
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .into(view);
        }
    }

    /**
     * 加载图片
     *
     * @param context Activity
     * @param view    容器
     * @param url     图片路径
     */
    public void load(Context context, ImageView view, String url) {
        // Plain load with no placeholder, size override or transformation.
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .load(url)
                    .into(view);
        }
    }

    /**
     * 获取图片url的bitmap
     *
     * @param context Activity
     * @param url     图片url
     * @param target  target
     */
    public void loadToBitmap(final Context context, final String url, final SimpleTarget<Bitmap> target) {
        // Glide requires into() to be called on the main thread. runOnUiThread runs the block at
        // once when already on the UI thread and posts it otherwise, so this method is safe to
        // call from a worker. A non-Activity Context or an invalid host means the target is never
        // called.
        if (context instanceof Activity) {
            if (OpenContextUtils.isActivityValid(context)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.with(context)
                                .asBitmap()
                                .load(url)
                                .into(target);
                    }
                });
            }
        }
    }

    /**
     * Unlike loadToBitmap, PARAM is appended to the URL, and the result is reported through
     * BitmapCallback rather than a Glide target.
     */
    public void loadUrlToBitmap(final Context context, final String url, final BitmapCallback callback) {
        if (context instanceof Activity) {
            if (OpenContextUtils.isActivityValid(context)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.with(context)
                                .asBitmap()
                                .load(url + PARAM)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Only logs the decoded size in KB through UIUtils; the
                                        // bitmap is passed on unchanged.
                                        int size = UIUtils.INSTANCE.getBitmapSizeInKB(resource);
                                        L.v(TAG, "图片大小: --------:  " + size);
                                        callback.onSuccess(resource);
                                    }

                                    // The callback is not told when Glide clears this request.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // The generic exception carries no cause, so callers
                                        // cannot tell a network error from a decode error.
                                        callback.onError(new Exception("Load bitmap failed"));
                                    }
                                });
                    }
                });
            }
        }
    }

    public void loadUrlToBitmap(final Context context, final String url, final int targetWidth, final int targetHeight, final BitmapCallback callback) {
        if (context instanceof Activity) {
            if (OpenContextUtils.isActivityValid(context)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // override downsamples to the requested size. PREFER_RGB_565 uses 2 bytes
                        // per pixel instead of 4, so a 1000 by 1000 result takes about 2 MB
                        // instead of about 4 MB, though Glide may still choose ARGB_8888 for
                        // images with transparency. ALL caches both the source data and the
                        // resized result on disk, and LOW lets other requests go first.
                        RequestOptions requestOptions = new RequestOptions()
                                .override(targetWidth, targetHeight)
                                .format(DecodeFormat.PREFER_RGB_565)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(false)
                                .priority(Priority.LOW);

                        GlideApp.with(context)
                                .asBitmap()
                                .load(url + PARAM)
                                .apply(requestOptions)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        int size = UIUtils.INSTANCE.getBitmapSizeInKB(resource);
                                        L.v(TAG, "图片大小: --------:  " + size);
                                        callback.onSuccess(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        callback.onError(new Exception("Load bitmap failed"));
                                    }
                                });
                    }
                });
            }
        }
    }

    private Bitmap compressBitmap(Bitmap src, int targetWidth, int targetHeight) {
        if (src == null) return null;

        float scaleWidth = (float) targetWidth / src.getWidth();
        float scaleHeight = (float) targetHeight / src.getHeight();
        float scale = Math.min(scaleWidth, scaleHeight);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

        if (dst != src) {
            src.recycle();
        }

        return dst;
    }
    /**
     * 获取File图片的bitmap
     *
     * @param context Activity
     * @param file    本地路径的 图片file对象
     * @param target  target
     */
    public void loadToBitmap(final Context context, final File file, final int width, final int height, final SimpleTarget<Bitmap> target) {

        // The host check runs before any Glide work, and the options are built on the calling
        // thread before the request is posted.
        if (OpenContextUtils.isActivityValid(context)) {

            // Same decode settings as the sized loadUrlToBitmap: target size, the 16-bit format
            // preference, full disk caching and low priority.
            RequestOptions requestOptions = new RequestOptions()
                    .override(width, height)  // 设置目标尺寸
                    .format(DecodeFormat.PREFER_RGB_565) // 设置解码格式
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 设置缓存策略
                    .skipMemoryCache(false) // 设置是否跳过内存缓存
                    .priority(Priority.LOW);

            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.with(context)
                                .asBitmap()
                                .apply(requestOptions)
                                .load(file)
                                .into(target);
                    }
                });
            } else if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.with(context)
                                .asBitmap()
                                .load(file)
                                .into(target);
                    }
                });
            }

        }

    }

    /**
     * 获取File图片的bitmap
     *
     * @param context Activity
     * @param file    本地路径的 图片file对象
     * @param target  target
     */
    public void loadToBitmap(final Context context, final File file, final SimpleTarget<Bitmap> target) {

        // No size override is set here, so the decoded size comes from the target passed in.
        if (OpenContextUtils.isActivityValid(context)) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.with(context)
                                .asBitmap()
                                .load(file)
                                .into(target);
                    }
                });
            } else if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.with(context)
                                .asBitmap()
                                .load(file)
                                .into(target);
                    }
                });
            }

        }

    }

    /**
     * 加载本地图片文件
     *
     * @param context Activity
     * @param view    容器
     * @param file    file
     */
    public void loadFile(Context context, ImageView view, File file) {
        // Loads a local file directly into the view with no placeholder or transformation.
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .load(file)
                    .into(view);
        }
    }

    /**
     * 加载GIF图片资源
     *
     * @param context Activity
     * @param view    容器
     * @param resId   gif 图片资源
     */
    public void loadGifImage(Context context, ImageView view, @DrawableRes int resId) {
        // asGif makes the request decode a GIF; a resource that is not a GIF fails to load rather
        // than showing as a still image.
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .asGif()
                    .load(resId)
                    .into(view);
        }
    }

    /**
     * 清除容器上的图片加载
     *
     * @param context Activity
     * @param view    容器
     */
    public void clearGifImage(Context context, ImageView view) {
        // Cancels any pending Glide request on the view and releases the resource it shows,
        // whatever kind of image it was; this is needed before the view is reused elsewhere.
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .clear(view);
        }
    }

    /**
     * 加载本地图片资源
     *
     * @param context Activity
     * @param view    容器
     * @param resId   加载本地图片
     */
    public void loadImage(Context context, ImageView view, int resId) {
        // Loads a drawable resource ID into the view with no placeholder or transformation.
        if (OpenContextUtils.isActivityValid(context)) {
            GlideApp.with(context)
                    .load(resId)
                    .into(view);
        }
    }

    /**
     * 获取图片下载到本地的路径
     *
     * @param context Activity
     * @param url     图片的地址
     * @return 下载到本地的图片路径
     */
    public String loadWithPath(Context context, String url) {
        // Blocks the calling thread until Glide has downloaded the original-size file into its
        // disk cache, and returns that cached file's path. Glide rejects this blocking get on the
        // main thread. That error, interruption and any load failure are all caught, and the
        // method then returns an empty string.
        try {
            File file = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses neither PARAM nor a host check beyond the Activity test; the URL is loaded exactly as
     * given.
     */
    public void loadToFixedSizeBitmap(final Context context, final String url, final SimpleTarget<Bitmap> target) {
        if (context instanceof Activity) {
            if (OpenContextUtils.isActivityValid(context)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The 100 by 100 override applies to this request only.
                        GlideApp.with(context)
                                .asBitmap()
                                .apply(new RequestOptions().override(100, 100))
                                .load(url)
                                .into(target);
                    }
                });
            }
        }
    }

    /**
     * 获取本地图片ICON
     *
     * @param context context
     * @param resId   ResID
     * @return Drawable Icon
     */
    public Drawable getIcon(Context context, int resId) {
        // Returns null for an invalid host and for resource ID 0, which Android never assigns to a
        // real resource, so callers must handle null.
        if (!OpenContextUtils.isActivityValid(context)) return null;
        if (resId == 0) return null;
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * 加载Url到Drawable.
     *
     * @param context Activity
     * @param url     图片url
     * @param target  target
     */
    public void loadToDrawable(final Context context, final String url, final SimpleTarget<Drawable> target) {
        // Same posting pattern as loadToBitmap, but without asBitmap, so Glide delivers whatever
        // Drawable type the source decodes to.
        if (context instanceof Activity) {
            if (OpenContextUtils.isActivityValid(context)) {
                ((Activity) context).runOnUiThread(() -> {
                    GlideApp.with(context)
                            .load(url)
                            .into(target);
                });
            }
        }
    }

    /**
     * Like loadImage but posted through runOnUiThread, so it can be called from a background
     * thread; it does nothing when the Context is not an Activity.
     */
    public void loadImg(Context context, ImageView imageView, @DrawableRes int resId) {
        if (context instanceof Activity) {
            if (OpenContextUtils.isActivityValid(context)) {
                ((Activity) context).runOnUiThread(() -> {
                    GlideApp.with(context)
                            .load(resId)
                            .into(imageView);
                });
            }
        }
    }

    /**
     * Callback for loadUrlToBitmap, invoked from Glide's target callbacks. Neither method is
     * called when the host is invalid or the Context is not an Activity.
     */
    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onError(Exception e);
    }
}
