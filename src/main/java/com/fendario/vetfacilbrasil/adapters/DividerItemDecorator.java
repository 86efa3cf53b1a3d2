/*
 * Draws a horizontal divider below visible RecyclerView rows, over the rows after they are
 * painted, spanning the width between the list's left and right padding and as tall as the
 * drawable's intrinsic height. The first and last adapter positions get no divider.
 */
package com.fendario.vetfacilbrasil.adapters;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecorator extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerItemDecorator(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        //do not draw the last and first item separator
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Positions come from the adapter, not the child index, so with 6 items positions 0
            // and 5 are skipped wherever they sit among the visible children.
            if (position == 0 || position == state.getItemCount() - 1) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }



}
