/*
 * Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * output size and draws the crop with rounded corners. Each corner whose flag is false is painted
 * back to a square, and all four flags start false. The corner radius is rescaled from output
 * pixels to crop pixels. Radius and flags feed equals, hashCode and the disk cache key, so
 * differently configured instances never share cached results.
 */
package com.ai.faceswapapp.facesnap.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransform implements Transformation<Bitmap> {

    /**
     * These bytes open the disk cache key; changing the string makes previously cached results
     * unreachable.
     */
    private final String ID = "com.bumptech.glide.transformations.FillSpace";
    private final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    /**
     * Taken from the Glide instance once in the constructor and used both to get and to release
     * output bitmaps.
     */
    private BitmapPool mBitmapPool;
    private boolean isLeftTop;
    private boolean isRightTop;
    private boolean isLeftBottom;
    private boolean isRightBotoom;
    /**
     * Radius in output-size pixels; transform scales a local copy and leaves this value unchanged.
     */
    private float radius;

    public RoundedCornersTransform(Context context,float radius) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * true keeps a corner rounded and false paints it square. The flags are read during transform
     * and cache-key building, so set them before the instance is applied to a request.
     */
    public void setNeedCorner(boolean isLeftTop,boolean isRightTop,boolean isLeftBottom,boolean isRightBotoom) {
        this.isLeftTop = isLeftTop;
        this.isRightTop = isRightTop;
        this.isLeftBottom = isLeftBottom;
        this.isRightBotoom = isRightBotoom;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap source = resource.get();

        int finalWidth, finalHeight;
        float widthPercentage, heightPecentage;

        // Landscape output. Keep the full source width and derive the height from the output
        // ratio. If that height exceeds the source, keep the full height and derive the width
        // instead. With a 200 by 100 output and a 400 by 400 source, the crop is 400 by 200. With
        // a 400 by 100 source, the height of 200 is too tall, so the crop becomes 200 by 100.
        if (outWidth > outHeight) {
            widthPercentage = ((float) outHeight / outWidth);
            finalWidth = source.getWidth();
            finalHeight = (int) (source.getWidth() * widthPercentage);
            if (finalHeight > source.getHeight()) {
                finalHeight = source.getHeight();
                finalWidth = (int) (source.getHeight() * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            // Portrait output, mirroring the case above. With a 100 by 200 output and a 300 by 300
            // source, the width is 150, giving a 150 by 300 crop.
            heightPecentage = ((float) outWidth / outHeight);
            finalWidth = (int) (source.getHeight() * heightPecentage);
            finalHeight = source.getHeight();
            if (finalWidth > source.getWidth()) {
                finalWidth = source.getWidth();
                finalHeight = (int) (source.getWidth() * ((float) outHeight / outWidth));
            }
        } else {
            // Square output uses the shorter source side for both sides.
            finalWidth = Math.min(source.getWidth(), source.getHeight());
            finalHeight = finalWidth;
        }

        // 按裁剪后尺寸缩放圆角半径，不修改原始半径
        float radius = this.radius * (finalHeight / (float) outHeight);

        // A pooled bitmap of the exact crop size is reused when available to avoid a fresh
        // allocation; otherwise a new ARGB_8888 bitmap is created, which keeps the corners
        // transparent.
        Bitmap outBitmap = mBitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half the leftover on each axis centers the crop. With a 400 by 400 source and a 400 by
        // 200 crop, dx is 0 and dy is 100, so the shader shifts up 100 pixels and source rows 100
        // to 299 fill the output.
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // All four corners are rounded first. Each unwanted corner is then covered by a
        // radius-sized square drawn with the same shader, which refills the cut-away area with
        // image pixels.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (!isLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!isRightTop) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!isLeftBottom) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!isRightBotoom) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wrapping the bitmap with the pool lets Glide return it to the pool when the resource is
        // released.
        return BitmapResource.obtain(outBitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as its integer part, so radii of 10.2 and 10.7 produce the same
        // bytes here, while equals compares the exact float values.
        messageDigest.update(ByteBuffer.allocate(4).putInt((int) radius).array());
        messageDigest.update(new byte[] {(byte) (isLeftTop ? 1 : 0), (byte) (isRightTop ? 1 : 0),
                (byte) (isLeftBottom ? 1 : 0), (byte) (isRightBotoom ? 1 : 0)});
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransform) {
            RoundedCornersTransform other = (RoundedCornersTransform) o;
            // Equality looks at the radius and the corner flags, which matches the hashCode below.
            return radius == other.radius && isLeftTop == other.isLeftTop
                    && isRightTop == other.isRightTop && isLeftBottom == other.isLeftBottom
                    && isRightBotoom == other.isRightBotoom;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Chains all five fields through Glide's Util.hashCode before mixing in a fixed constant;
        // since equals compares the same fields, equal instances always hash alike.
        int hash = Util.hashCode(isLeftTop, Util.hashCode(isRightTop,
                Util.hashCode(isLeftBottom, Util.hashCode(isRightBotoom, Util.hashCode(radius)))));
        return Util.hashCode(722809441, hash);
    }
}
