package com.fendario.vetfacilbrasil.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * Replacement for BulletSpan with a chosen bullet radius and gap, both in pixels. The bullet is
 * centred on the line's text instead of on its full height. A color of 0 draws the bullet in the
 * text color.
 */
public class ImprovedBulletSpan implements LeadingMarginSpan {

    private final int bulletRadius;
    private final int gapWidth;
    private final int color;

    public ImprovedBulletSpan(int bulletRadius, int gapWidth, int color) {
        this.bulletRadius = bulletRadius;
        this.gapWidth = gapWidth;
        this.color = color;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 2 * bulletRadius + gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the first line of the paragraph gets a bullet.
        if (!first || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        if (color != 0) {
            paint.setColor(color);
        }
        paint.setStyle(Paint.Style.FILL);

        Paint.FontMetrics metrics = paint.getFontMetrics();
        float centerY = baseline + (metrics.ascent + metrics.descent) / 2f;
        float centerX = x + dir * bulletRadius;
        canvas.drawCircle(centerX, centerY, bulletRadius, paint);

        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
