/*
 * A custom View that draws count rounded bars from left to right, starting at the left padding and
 * centred vertically. The bar at the selected index uses its own width, height, radius and colour,
 * the other bars use the normal set, and margin spaces them. setCount and setSelectedPosition only
 * store the value and invalidate. IndicatorHelper drives both setters from a paging RecyclerView.
 */
package com.ai.faceswapapp.facesnap.main.test.nestedscroll_demo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ai.faceswapapp.facesnap.R;

/**
 * Banner 指示器: count rounded bars in a row, the selected one in its own colour and size
 * (attributes IndicatorView_Nestcrollview, sizes in px).
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int count;
    private int selectedPosition;
    private final int colorNormal;
    private final int colorSelected;
    private final float widthNormal;
    private final float widthSelected;
    private final float heightNormal;
    private final float heightSelected;
    private final float radiusNormal;
    private final float radiusSelected;
    private final float margin;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density turns the dp defaults into pixels: on a screen with density 3.0 the default
        // normal width is 18px and the default selected width 36px.
        float dp = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView_Nestcrollview);
        // count and selectedPosition can be given in XML, before any setter runs.
        count = ta.getInt(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_count, 0);
        selectedPosition = ta.getInt(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_selectedPosition, 0);
        colorNormal = ta.getColor(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_colorNormal, Color.LTGRAY);
        colorSelected = ta.getColor(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_colorSelected, Color.WHITE);
        widthNormal = ta.getDimension(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_widthNormal, 6 * dp);
        widthSelected = ta.getDimension(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_widthSelected, 12 * dp);
        heightNormal = ta.getDimension(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_heightNormal, 6 * dp);
        heightSelected = ta.getDimension(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_heightSelected, 6 * dp);
        radiusNormal = ta.getDimension(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_radiusNormal, 3 * dp);
        radiusSelected = ta.getDimension(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_radiusSelected, 3 * dp);
        margin = ta.getDimension(R.styleable.IndicatorView_Nestcrollview_indicator_nestscrollview_margin, 4 * dp);
        ta.recycle();
    }

    /**
     * There is no range check: a count of zero or less draws nothing.
     */
    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    /**
     * A position outside 0..count−1 leaves every bar in the normal style.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the left padding is used, and the view's width plays no part in placing the bars.
        float x = getPaddingLeft();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Bars differ in width by state, so x is advanced bar by bar instead of being computed
            // as i times a fixed step.
            boolean selected = i == selectedPosition;
            float w = selected ? widthSelected : widthNormal;
            float h = selected ? heightSelected : heightNormal;
            float r = selected ? radiusSelected : radiusNormal;
            paint.setColor(selected ? colorSelected : colorNormal);
            // Each bar is centred on centerY, so a taller selected bar grows equally up and down.
            rect.set(x, centerY - h / 2, x + w, centerY + h / 2);
            canvas.drawRoundRect(rect, r, r, paint);
            // Worked example with the defaults at density 1, no padding and three bars with index
            // 1 selected: the bars start at x = 0, 10 and 26 (0 + 6 + 4, then 10 + 12 + 4).
            x += w + margin;
        }
    }
}
