/*
 * A click-to-dismiss overlay. The constructor inflates the content layout into this frame with a
 * white, grey-stroked rounded background, and showPopoverFromRectInViewGroup places that content
 * beside an anchor rectangle and then attaches the whole frame over the group. Placement reads
 * contentSize as pixels, so a size is set through setContentSizeForViewInPopover before showing;
 * getFrameForView supplies anchor rectangles in screen coordinates. Directions are tried in a
 * fixed order: below, above, right, left.
 */
package com.fendario.vetfacilbrasil.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A bubble with the given layout, shown over a view group next to a rectangle (in screen
 * coordinates) and closed by a tap anywhere. Arrow direction flags: 1 up (bubble below the
 * rectangle), 2 down (above), 4 left (to the right), 8 right (to the left); 15 allows any.
 */
public class PopoverView extends FrameLayout {

    private static final int ARROW_UP = 1;
    private static final int ARROW_DOWN = 2;
    private static final int ARROW_LEFT = 4;
    private static final int ARROW_RIGHT = 8;

    private final View contentView;
    private Point contentSize = new Point(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public PopoverView(Context context, int layoutId) {
        super(context);
        // Inflated with this frame as parent but not attached (false), so the layout's root params
        // resolve against a FrameLayout before addView.
        contentView = LayoutInflater.from(context).inflate(layoutId, this, false);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(1, Color.GRAY);
        // An 8 dp radius converted to pixels with the screen density, e.g. 16 px at density 2.0.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        contentView.setBackground(background);
        addView(contentView);
        setOnClickListener(v -> dismissPopover());
    }

    public void setContentSizeForViewInPopover(Point size) {
        contentSize = size;
    }

    /**
     * The view's frame in screen coordinates.
     */
    public static Rect getFrameForView(View view) {
        // getLocationOnScreen gives the top-left corner, and width and height extend it to the
        // bottom-right.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public void showPopoverFromRectInViewGroup(ViewGroup group, Rect rect, int arrowDirections, boolean animated) {
        int[] groupLocation = new int[2];
        group.getLocationOnScreen(groupLocation);
        // The anchor is copied so the caller's rect is left untouched, then shifted into the
        // group's coordinates, e.g. screen top 300 in a group at screen top 100 becomes 200.
        Rect anchor = new Rect(rect);
        anchor.offset(-groupLocation[0], -groupLocation[1]);

        int width = contentSize.x;
        int height = contentSize.y;
        // Fallback position before any direction is tested: centred horizontally on the anchor and
        // directly below it.
        int left = anchor.centerX() - width / 2;
        int top = anchor.bottom;
        // The first allowed direction with room wins. If none fits, the below-centred fallback is
        // kept and only clamped.
        if ((arrowDirections & ARROW_UP) != 0 && anchor.bottom + height <= group.getHeight()) {
            top = anchor.bottom;
        } else if ((arrowDirections & ARROW_DOWN) != 0 && anchor.top - height >= 0) {
            top = anchor.top - height;
        } else if ((arrowDirections & ARROW_LEFT) != 0 && anchor.right + width <= group.getWidth()) {
            left = anchor.right;
            top = anchor.centerY() - height / 2;
        } else if ((arrowDirections & ARROW_RIGHT) != 0 && anchor.left - width >= 0) {
            left = anchor.left - width;
            top = anchor.centerY() - height / 2;
        }
        // Kept inside the group.
        left = Math.max(0, Math.min(left, group.getWidth() - width));
        // e.g. width 200 in a group 500 wide with left at 400: min(400, 300) gives 300. Content
        // larger than the group is pinned to 0 by the max.
        top = Math.max(0, Math.min(top, group.getHeight() - height));

        // Because this is a FrameLayout, the margins on these params place the content at left and
        // top inside it.
        LayoutParams contentParams = new LayoutParams(width, height);
        contentParams.leftMargin = left;
        contentParams.topMargin = top;
        contentView.setLayoutParams(contentParams);

        // Attached last, after the content's params are set, and stretched over the whole group so
        // the frame's click listener catches taps anywhere in it.
        group.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fades in from transparent over 200 ms; when not animated, the popover appears at once.
        if (animated) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200);
        }
    }

    /**
     * Does nothing when the frame is not attached, so dismissing it twice has no effect.
     */
    private void dismissPopover() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
