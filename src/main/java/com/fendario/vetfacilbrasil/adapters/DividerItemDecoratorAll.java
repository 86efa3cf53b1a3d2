/*
 * Draws the divider drawable under every visible RecyclerView row, the first and last included,
 * over the painted rows and across the width between the list's left and right padding.
 */
package com.fendario.vetfacilbrasil.adapters;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoratorAll extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerItemDecoratorAll(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        //draw a separator below every item
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts just past the child's bottom margin: a child ending at 200 px with
            // an 8 px margin and a 2 px drawable gets a line from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }



}
