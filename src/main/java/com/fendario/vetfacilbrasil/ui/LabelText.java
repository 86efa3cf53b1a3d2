/*
 * Compound view showing a label, a text value and an optional help icon, filled either from XML
 * attributes or from constructor arguments. Both constructors inflate the child layout first, then
 * route the values through the public setters, which look up the child views each time and request
 * a redraw and relayout.
 */
package com.fendario.vetfacilbrasil.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendario.vetfacilbrasil.R;

public class LabelText extends FrameLayout {
    String mLabel;
    String mText;
    Boolean mHelp;

    public LabelText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_label_text, this);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.labelText, 0, 0);

        try {
            // styleable indices: 0 = help, 1 = label, 2 = text
            mLabel = a.getString(1);
            mText = a.getString(2);
            mHelp = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
        setLabel(mLabel);
        setText(mText);
        setHelp(mHelp);
    }

    public LabelText(@NonNull Context context, String label, String text, Boolean isHelp) {
        super(context);
        inflate(getContext(), R.layout.layout_label_text, this);
        mLabel = label;
        mText = text;
        mHelp = isHelp;
        setLabel(mLabel);
        setText(mText);
        setHelp(mHelp);
    }

    public void setLabel(String label) {
        mLabel = label;
        TextView tvLabel = findViewById(R.id.tv_label);
        tvLabel.setText(mLabel);
        invalidate();
        requestLayout();
    }

    public void setText(String text) {
        mText = text;
        TextView tvLabel = findViewById(R.id.tv_text);
        tvLabel.setText(mText);
        invalidate();
        requestLayout();
    }

    /**
     * help is unboxed, so it must be non-null. GONE rather than INVISIBLE, so a hidden icon takes
     * no space in the layout.
     */
    public void setHelp(Boolean help) {
        mHelp = help;
        ImageView okView = findViewById(R.id.im_help);
        if (mHelp) {
            okView.setVisibility(VISIBLE);
        } else {
            okView.setVisibility(GONE);
        }
        invalidate();
        requestLayout();
    }
}
