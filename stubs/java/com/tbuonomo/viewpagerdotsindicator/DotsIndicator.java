// Stand-in for the dotsindicator library, which no registry here serves: a row of dots, one per
// page of the ViewPager2 it is attached to, the current page's dot drawn in a darker colour.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends View {

    private static final int SELECTED_COLOR = 0xFF424242;
    private static final int UNSELECTED_COLOR = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private ViewPager2 pager;
    private int selected;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    /**
     * The attrs only reach the View constructor. This stub ignores XML attributes the library
     * reads, such as dotsColor, dotsSize and dotsSpacing, so the dots always stay 8dp wide and 8dp
     * apart in the two fixed colours.
     */
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 8 * density;
        spacing = 8 * density;
    }

    public void attachTo(ViewPager2 viewPager2) {
        pager = viewPager2;
        selected = viewPager2.getCurrentItem();
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return pager != null && pager.getAdapter() != null ? pager.getAdapter().getItemCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = getPaddingLeft() + getPaddingRight()
                + (int) Math.ceil(count * dotSize + Math.max(0, count - 1) * spacing);
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(dotSize);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float total = count * dotSize + (count - 1) * spacing;
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (innerWidth - total) / 2 + dotSize / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, y, dotSize / 2, paint);
            x += dotSize + spacing;
        }
    }
}
