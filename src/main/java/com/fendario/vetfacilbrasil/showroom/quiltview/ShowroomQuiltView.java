/*
 * Lays out views as a scrolling quilt whose first view takes the large patch. On every pass, the
 * inner layout's onMeasure rebuilds a grid of occupied cells and stores each child's cell and
 * span. onLayout then positions the children from those stored values only, so it relies on the
 * measure pass before it.
 */
package com.fendario.vetfacilbrasil.showroom.quiltview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Scrolling quilt of square patches: the first patch takes two by two cells, every other patch one
 * cell, filled row by row. Two columns in portrait, four in landscape.
 */
public class ShowroomQuiltView extends ScrollView {

    private final QuiltLayout quilt;

    public ShowroomQuiltView(Context context) {
        super(context);
        setFillViewport(true);
        quilt = new QuiltLayout(context);
        // Fill viewport stretches the quilt to the visible height when its patches are shorter
        // than the screen.
        addView(quilt, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Space in dp between patches and around the quilt.
     */
    public void setChildPadding(int padding) {
        // Converted from dp to pixels, e.g. 8 dp at density 2.0 gives 16 px; requestLayout
        // re-measures because only measuring and layout read this value.
        quilt.padding = Math.round(padding * getResources().getDisplayMetrics().density);
        quilt.requestLayout();
    }

    /**
     * A view that already has a parent makes addView throw.
     */
    public void refreshWithPatchViews(ArrayList<View> views) {
        quilt.removeAllViews();
        for (View view : views) {
            quilt.addView(view);
        }
    }

    private class QuiltLayout extends ViewGroup {

        int padding = 0;
        // Left, top and size in cells of every child, filled by onMeasure.
        private int[] cellX = new int[0];
        private int[] cellY = new int[0];
        private int[] span = new int[0];
        private int cellSize = 0;

        QuiltLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            int columns = landscape ? 4 : 2;
            // Integer division drops the remainder. For example, width 1001 with padding 16 in
            // portrait gives (1001 - 48) / 2 = 476, leaving one pixel unused. A padding too wide
            // for the width gives cells of 0.
            cellSize = Math.max(0, (width - padding * (columns + 1)) / columns);

            int count = getChildCount();
            cellX = new int[count];
            cellY = new int[count];
            span = new int[count];
            ArrayList<boolean[]> rows = new ArrayList<>();
            int rowsUsed = 0;
            for (int i = 0; i < count; i++) {
                int size = (i == 0) ? 2 : 1;
                // Scans row by row for the first free place that fits the patch.
                for (int row = 0; ; row++) {
                    boolean placed = false;
                    for (int col = 0; col + size <= columns; col++) {
                        if (isFree(rows, row, col, size, columns)) {
                            for (int r = row; r < row + size; r++) {
                                for (int c = col; c < col + size; c++) {
                                    rowAt(rows, r, columns)[c] = true;
                                }
                            }
                            cellX[i] = col;
                            cellY[i] = row;
                            span[i] = size;
                            rowsUsed = Math.max(rowsUsed, row + size);
                            placed = true;
                            break;
                        }
                    }
                    if (placed) break;
                }
                // A two-cell patch also covers the gap between its cells, e.g. 476 * 2 + 16 = 968.
                int side = cellSize * size + padding * (size - 1);
                int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
                getChildAt(i).measure(spec, spec);
            }
            // Continuing the portrait example, three patches use three rows: 3 * (476 + 16) + 16 =
            // 1492.
            setMeasuredDimension(width, rowsUsed * (cellSize + padding) + padding);
        }

        private boolean[] rowAt(ArrayList<boolean[]> rows, int row, int columns) {
            while (rows.size() <= row) {
                rows.add(new boolean[columns]);
            }
            return rows.get(row);
        }

        private boolean isFree(ArrayList<boolean[]> rows, int row, int col, int size, int columns) {
            for (int r = row; r < row + size; r++) {
                for (int c = col; c < col + size; c++) {
                    if (rowAt(rows, r, columns)[c]) return false;
                }
            }
            return true;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Stops at the count recorded by the last onMeasure, so a child added since then is
            // not positioned.
            for (int i = 0; i < getChildCount() && i < span.length; i++) {
                // Column 1 in portrait starts at 16 + 1 * (476 + 16) = 508.
                int left = padding + cellX[i] * (cellSize + padding);
                int top = padding + cellY[i] * (cellSize + padding);
                View child = getChildAt(i);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
