package com.fendario.vetfacilbrasil.fendario;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that, once expanded, measures all its rows so it can sit inside a scrolling list
 * without scrolling itself.
 */
public class BSGridView extends GridView {

    private boolean expanded = false;

    public BSGridView(Context context) {
        super(context);
    }

    public BSGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BSGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest size the spec can carry, so every row is measured.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
