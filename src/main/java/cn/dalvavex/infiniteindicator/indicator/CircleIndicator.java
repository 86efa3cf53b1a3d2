/*
 * Draws one dot per page in a row centred inside the padding, with the current page's dot painted
 * in the fill colour. setPageCount and setRadius change the size the view needs, so they request a
 * new layout. The colour, stroke and current-page setters only redraw. onMeasure asks for just
 * enough room for the row and its padding, and onDraw centres the row in whatever size the parent
 * grants.
 */
package cn.dalvavex.infiniteindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots, one per page, centred in the view: pageColor fills the dots, fillColor the dot of
 * the current page, and a grey stroke rings each dot when strokeWidth is above 0.
 */
public class CircleIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private int pageCount;
    private int currentPage;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The radius is given in dp: with a density of 2, the radius is 6 px.
        radius = 3 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.LTGRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.DKGRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.GRAY);
        // A width of 0 means no ring at first; onDraw strokes only once setStrokeWidth gives a
        // positive width.
        strokePaint.setStrokeWidth(0);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Number of dots; the carousel sets it whenever its pages change.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // An index outside the new count falls back to the first dot. For example, page 4 with a
        // new count of 3 becomes 0, and a count of 0 also leaves 0.
        if (currentPage >= pageCount) {
            currentPage = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Page whose dot is filled; the carousel sets it on every page change.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    // Centre-to-centre distance: each dot takes a diameter and the same again as a gap.
    private float spacing() {
        // With a radius of 6 px, the dot centres lie 24 px apart.
        return radius * 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float stroke = strokePaint.getStrokeWidth();
        // Three dots, radius 6, no stroke and 16 px of padding on each side give 32 + 2 × 24 + 12
        // = 92 px. With no pages, only the padding is requested.
        int wantedWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + (pageCount > 0 ? (pageCount - 1) * spacing() + 2 * radius + stroke : 0));
        int wantedHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + stroke);
        // resolveSize keeps the wanted size unless the parent sets an exact size or a smaller
        // limit.
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) {
            return;
        }
        // This is the distance from the first dot centre to the last. For content 60 px wide and a
        // row width of 48, startX lies 6 px in, so the first dot's edge meets the padding.
        float rowWidth = (pageCount - 1) * spacing();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float startX = getPaddingLeft() + (contentWidth - rowWidth) / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        for (int i = 0; i < pageCount; i++) {
            float cx = startX + i * spacing();
            // If the current page is not below pageCount, for example 5 with 3 pages, no dot gets
            // the fill colour.
            canvas.drawCircle(cx, centerY, radius, i == currentPage ? fillPaint : pagePaint);
            if (strokePaint.getStrokeWidth() > 0) {
                // The ring uses the dot's radius, so half the stroke falls outside the dot.
                // onMeasure adds the whole stroke width for this reason.
                canvas.drawCircle(cx, centerY, radius, strokePaint);
            }
        }
    }
}
