/*
 * Animates a reveal of a second bitmap over a first one. startAnimation runs a one-second 0 to 1
 * animation, each frame stores its value in mFraction and redraws, and onDraw clips the second
 * bitmap to a curved region that grows leftward from the right edge.
 */
package com.ai.faceswapapp.facesnap.main.setup.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * description: 贝塞尔水平渐变图片动画View
 */
public class BezierImageView extends View {

    private Bitmap mBitmap1; //原图
    private Bitmap mBitmap2; // 结果图
    private Path mPath;
    private ValueAnimator mAnimator;
    /**
     * Animation progress from 0 to 1; at 0 only the first bitmap is drawn.
     */
    private float mFraction;

    public BezierImageView(Context context) {
        super(context);
        init();
    }

    public BezierImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPath = new Path();
        mAnimator = ValueAnimator.ofFloat(0, 1); // 1个渐变周期的变化
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) { // 监听周期变化，让图片渐变进行
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setImages(Bitmap bitmap1, Bitmap bitmap2) {
        this.mBitmap1 = bitmap1;
        this.mBitmap2 = bitmap2;
    }

    public void startAnimation() {  // 启动转换
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 先显示原图
        if (mBitmap1 != null) {
            canvas.drawBitmap(mBitmap1, 0, 0, null);
        }

        // 然后绘制贝塞尔曲线路径并进行渐变
        if (mBitmap2 != null && mFraction > 0) {
            mPath.reset();
            // 看起来就是从右向左渐变的，
            // 中间渐变是 绘制贝塞尔曲线  mFraction百分比进行的，这样就渐变进行了。
            mPath.moveTo(getWidth(), 0); //移动至右上角
            // The control point moves from the right edge to x = 0; with width 400 and mFraction
            // 0.5, control x is 200 and the curve's midpoint reaches x = 300.
            mPath.quadTo(getWidth() * (1.0f - mFraction), getHeight() / 2, getWidth(), getHeight());
            // The clip fills the region between the curve and the right edge.
            canvas.clipPath(mPath); //裁剪画布
            canvas.drawBitmap(mBitmap2, 0, 0, null);
        }
    }

}
