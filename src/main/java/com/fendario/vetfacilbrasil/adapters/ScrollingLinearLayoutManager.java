/*
 * Makes smooth scrolls run at a fixed pace of 70 milliseconds per inch of travel, so the duration
 * tracks physical distance rather than raw pixels. Each call to smoothScrollToPosition builds a
 * new scroller aimed at the position and starts it.
 */
package com.fendario.vetfacilbrasil.adapters;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 70f;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The time per inch divided by pixels per inch gives the time per pixel: at 420
                // dpi one pixel takes 70 / 420 ≈ 0.167 ms, so a 1000 px scroll takes about 167 ms.
                return MILLISECONDS_PER_INCH / (float) displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
