package com.ai.faceswapapp.facesnap.utils.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * RequestBuilder whose chained calls return {@link GlideRequest}.
 */
// RequestBuilder is the superclass API
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    // This constructor is acting as a copy constructor.
    GlideRequest(@NonNull final Class<TranscodeType> transcodeClass, @NonNull final RequestBuilder<?> other) {
        // transcodeClass may differ from the type of other, which is how getDownloadOnlyRequest
        // below turns any request into a File request.
        super(transcodeClass, other);
    }

    // Creates a request for the given resource class.
    GlideRequest(@NonNull final Glide glide, @NonNull final RequestManager requestManager,
                 @NonNull final Class<TranscodeType> transcodeClass, @NonNull final Context context) {
        // GlideRequests.as calls this, so every typed request from that manager is a GlideRequest.
        // The casts in the overrides of this class rely on that.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns a new File request with the download-only options applied.
     * @see BaseRequestOptions#apply
     */
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // The copy keeps this request's model and settings. DOWNLOAD_ONLY_OPTIONS are applied on
        // top of it, so they win over any conflicting option set earlier.
        return new GlideRequest<>(File.class, this)
        .apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(final float sizeMultiplier) {
        // Every cast in this class holds only because the superclass returns this builder or a
        // clone of it, so the runtime class stays GlideRequest. A plain RequestBuilder result
        // would throw ClassCastException. Example: 0.5 on a 400 by 300 target loads at 200 by 150.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(final boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(final boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(final boolean flag) {
        // With true, the request fails instead of fetching when the resource is not already
        // cached.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull final DiskCacheStrategy strategy) {
        // The strategy decides which of the source data and the decoded result get written to the
        // disk cache.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull final Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable final Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes final int id) {
        return (GlideRequest<TranscodeType>) super.placeholder(id);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable final Drawable drawable) {
        // The fallback drawable is shown when the model is null, not when loading fails.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes final int id) {
        return (GlideRequest<TranscodeType>) super.fallback(id);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable final Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes final int id) {
        // The error drawable is shown when the load fails.
        return (GlideRequest<TranscodeType>) super.error(id);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> theme(@NonNull final Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(final boolean flag) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(final int w, final int h) {
        // Width and height are in pixels. Decoding targets this size instead of the target view's
        // size.
        return (GlideRequest<TranscodeType>) super.override(w, h);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(final int size) {
        // Same as override(size, size), for example 256 gives a 256 by 256 target.
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull final Key key) {
        // The key becomes part of the cache key, so changing it makes earlier cached results miss.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType> set(@NonNull final Option<Y> option, @NonNull final Y y) {
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull final Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(@NonNull final Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) final int value) {
        // Quality runs from 0 to 100 and is used when encoding bitmaps for the disk cache.
        return (GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) final long frameTimeMicros) {
        // Time is in microseconds. For example, 2,500,000 picks the video frame at 2.5 seconds.
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> format(@NonNull final DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Hardware bitmaps cannot have their pixels read or be drawn on a software canvas, so this
        // keeps the result usable for both.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull final DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) final int value) {
        return (GlideRequest<TranscodeType>) super.timeout(value);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Unlike centerCrop, the optional form skips resource types with no matching
        // transformation instead of failing.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull final Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull final Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     * @deprecated Use {@link #transform(Transformation...)}
     */
    @NonNull
    @Override
    @Deprecated
    @CheckResult(suggest = "#transform(Transformation...)")
    @SuppressWarnings({"unchecked", "deprecation"})
    public GlideRequest<TranscodeType> transforms(@NonNull final Transformation<Bitmap>... transformations) {
        // Transformations are applied in the order given, each one on the result of the previous.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalTransform(@NonNull final Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull final Class<Y> clazz,
                                                             @NonNull final Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform(@NonNull final Class<Y> clazz,
                                                     @NonNull final Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        // This also removes transformations that came from applied default options.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> lock() {
        // After lock, further option changes on this object are rejected. Use clone() to get a
        // copy that can still be changed.
        return (GlideRequest<TranscodeType>) super.lock();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> autoClone() {
        // Later option changes act on a copy, leaving this instance as it was.
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull final BaseRequestOptions<?> requestOptions) {
        // Values set in requestOptions override ones set earlier on this request.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> transition(@NonNull final TransitionOptions<?,
            ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(
            @Nullable final RequestListener<TranscodeType> requestListener) {
        // This replaces every listener added before. A null argument clears them.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(
            @Nullable final RequestListener<TranscodeType> requestListener) {
        // This appends to the existing listeners rather than replacing them.
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(
            @Nullable final RequestBuilder<TranscodeType> requestBuilder) {
        // The error request is started only when the primary load fails.
        return (GlideRequest<TranscodeType>) super.error(requestBuilder);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable final Object model) {
        // Builds an error request for another model, reusing this request's options.
        return (GlideRequest<TranscodeType>) super.error(model);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable final RequestBuilder<TranscodeType> requestBuilder) {
        // The thumbnail loads alongside the main request and is shown until the main result is
        // ready.
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @SafeVarargs
    @NonNull
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable final RequestBuilder<TranscodeType>... requestBuilder) {
        // Java allows @SafeVarargs on an instance method only when the method is final or private,
        // hence final here.
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable final List<RequestBuilder<TranscodeType>> requestBuilders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilders);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(final float sizeMultiplier) {
        // The thumbnail is a scaled copy of this request. For example, 0.25 on a 400 by 400 target
        // gives 100 by 100.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable final Object model) {
        // The model may be any type with a registered loader. A null model leads to the fallback
        // or error drawable.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable final Bitmap bitmap) {
        // A Bitmap model is already in memory, so the disk cache is skipped by default.
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable final Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable final String string) {
        // The string may hold a URL, a file path or a Uri string.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable final Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable final File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @SuppressWarnings("deprecation")
    // Public API.
    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(
            @RawRes @DrawableRes @Nullable final Integer id) {
        // The resource id is combined with the context's configuration in the cache key, so a
        // theme or density change reloads it.
        return (GlideRequest<TranscodeType>) super.load(id);
    }

    @Nullable
    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable final URL url) {
        // Deprecated in favour of the String and Uri overloads.
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable final byte[] model) {
        // For byte arrays, the disk cache is skipped unless a strategy was set explicitly.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Returns a new request with its options applied.
     * @see BaseRequestOptions#apply
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The clone can have its options changed without touching this request, including when
        // this one is locked.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
