/*
 * Wraps a single AppCompatTextView in a FrameLayout and styles it through setters that store each
 * value and apply it to the child at once. The margin, padding, corner radius and stroke width
 * setters take dp values and convert them to pixels. Text size is in sp, and the background is a
 * one-color GradientDrawable. setAlign and setWidth rebuild the child's layout params from the
 * stored width, margins and alignment. reset() returns each style to its default in an order that
 * lets later calls keep what earlier ones set.
 */
package com.fendario.vetfacilbrasil.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fendario.vetfacilbrasil.common.VETUtil;

public class CustomTextView extends FrameLayout {

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    /**
     * AUTO_WIDTH and FULL_WIDTH equal the platform WRAP_CONTENT and MATCH_PARENT values, so they
     * pass through setWidth unchanged.
     */
    public static final int AUTO_WIDTH = -2;
    public static final int FULL_WIDTH = -1;

    private AppCompatTextView textView;
    private int width = FULL_WIDTH;
    private int marginTop = 0;
    private int marginBottom = 0;
    private int marginLeft = 0;
    private int marginRight = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int borderRadius = 0;
    private int bgColor = 0;
    private int strokeColor = 0;
    private int strokeWidth = 0;
    private int textColor = Color.BLACK;
    private int textSize = 16;
    private int alignText = ALIGN_LEFT;
    private int align = ALIGN_LEFT;
    /**
     * Stroke and radius changes edit this drawable, but it becomes the child's background only
     * when setBgColor runs.
     */
    private GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{bgColor, bgColor});

    public CustomTextView(Context context) {
        super(context);
        setup(context);
    }


    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public void setup(Context context) {
        textView = new AppCompatTextView(context);
        // The child is added without params, so FrameLayout gives it FrameLayout.LayoutParams,
        // which the margin setters below cast and reuse.
        addView(textView);
    }

    public void setBgColor(int color) {
        bgColor = color;
        // A new drawable is built each time, so the stored stroke and corner radius are copied
        // onto it before it replaces the background.
        backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{bgColor, bgColor});
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
        backgroundDrawable.setCornerRadius(borderRadius);
        textView.setBackground(backgroundDrawable);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setHTML(String text) {
        textView.setText(VETUtil.toHTML(text));

    }

    public void setClickableText(CharSequence text) {
        textView.setText(text);
    }

    public void setLinksClickable(boolean clickable) {
        textView.setLinksClickable(clickable);
    }

    public void setMovementMethod(MovementMethod movement) {
        textView.setMovementMethod(movement);
    }

    public void setBorderRadius(int borderRadiusInternal) {
        // Only the current drawable changes here, and a later setBgColor carries the radius over
        // from this field.
        borderRadius = VETUtil.dpToPx(borderRadiusInternal);
        backgroundDrawable.setCornerRadius(borderRadius);
    }

    public void setAlign(int align) {
        this.align = align;
        FrameLayout.LayoutParams layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        // Values other than the three constants leave gravity unset on the new params.
        switch (this.align) {
            case ALIGN_LEFT:
                layoutParams.gravity = Gravity.START;
                break;
            case ALIGN_CENTER:
                layoutParams.gravity = Gravity.CENTER;
                break;
            case ALIGN_RIGHT:
                layoutParams.gravity = Gravity.END;
                break;
        }
        textView.setLayoutParams(layoutParams);
    }

    public void setAlignText(int alignText) {
        this.alignText = alignText;
        // Other values leave the child's gravity as it was.
        switch (alignText) {
            case ALIGN_LEFT:
                textView.setGravity(Gravity.START);
                break;
            case ALIGN_CENTER:
                textView.setGravity(Gravity.CENTER);
                break;
            case ALIGN_RIGHT:
                textView.setGravity(Gravity.END);
                break;
        }
    }

    public void setWidth(int width) {
        // 0 and 1 are shorthands for full and automatic width
        switch (width) {
            case 0:
                width = LayoutParams.MATCH_PARENT;
                break;
            case 1:
                width = LayoutParams.WRAP_CONTENT;
                break;
        }
        // Any other value, including AUTO_WIDTH and FULL_WIDTH, is kept as given. Positive values
        // are pixel widths with no dp conversion.
        this.width = width;
        // Params are rebuilt rather than edited, so width, margins and alignment are applied
        // together, as setAlign also does.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        switch (this.align) {
            case ALIGN_LEFT:
                layoutParams.gravity = Gravity.START;
                break;
            case ALIGN_CENTER:
                layoutParams.gravity = Gravity.CENTER;
                break;
            case ALIGN_RIGHT:
                layoutParams.gravity = Gravity.END;
                break;
        }
        textView.setLayoutParams(layoutParams);
    }

    public void setMargin(int marginInternal) {
        marginTop = VETUtil.dpToPx(marginInternal);
        marginBottom = marginTop;
        marginLeft = marginTop;
        marginRight = marginTop;
        // Relies on the child already having FrameLayout.LayoutParams, which addView in setup
        // provides.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        textView.setLayoutParams(layoutParams);
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = VETUtil.dpToPx(marginTop);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(marginLeft, this.marginTop, marginRight, marginBottom);
        textView.setLayoutParams(layoutParams);
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = VETUtil.dpToPx(marginBottom);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, marginRight, this.marginBottom);
        textView.setLayoutParams(layoutParams);
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = VETUtil.dpToPx(marginLeft);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(this.marginLeft, marginTop, marginRight, marginBottom);
        textView.setLayoutParams(layoutParams);
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = VETUtil.dpToPx(marginRight);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, this.marginRight, marginBottom);
        textView.setLayoutParams(layoutParams);
    }

    public void setPadding(int paddingInternal) {
        paddingTop = VETUtil.dpToPx(paddingInternal);
        paddingBottom = paddingTop;
        paddingLeft = paddingTop;
        paddingRight = paddingTop;
        // Only the child's padding changes. This one-argument overload leaves the FrameLayout's
        // own padding untouched.
        textView.setPadding(paddingTop, paddingTop, paddingTop, paddingTop);
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = VETUtil.dpToPx(paddingTop);
        textView.setPadding(paddingLeft, this.paddingTop, paddingRight, paddingBottom);
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = VETUtil.dpToPx(paddingBottom);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, this.paddingBottom);
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = VETUtil.dpToPx(paddingLeft);
        textView.setPadding(this.paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = VETUtil.dpToPx(paddingRight);
        textView.setPadding(paddingLeft, paddingTop, this.paddingRight, paddingBottom);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // Applies to the current drawable, and the next setBgColor copies it onto the new one.
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeWidth(int strokeWidthInternal) {
        strokeWidth = VETUtil.dpToPx(strokeWidthInternal);
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(textColor);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Units are sp, so the size follows the user's font scale; for example, 16 gives 16sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // The listener goes on the inner text view, so taps on the surrounding margins do not
        // trigger it.
        textView.setOnClickListener(listener);
    }

    public void reset() {
        setOnClickListener(null);
        // Stroke, margin and radius are reset before setWidth, setAlign and setBgColor, which
        // rebuild the params and the drawable from the stored fields, so those resets carry into
        // the final state.
        setStrokeColor(0);
        setStrokeWidth(0);
        setTextColor(Color.BLACK);
        setTextSize(16);
        setPadding(0);
        setMargin(0);
        // AUTO_WIDTH makes the child wrap its text, unlike the FULL_WIDTH field default.
        setWidth(AUTO_WIDTH);
        setAlignText(ALIGN_LEFT);
        setAlign(ALIGN_LEFT);
        setBorderRadius(0);
        setBgColor(0);
    }
}
