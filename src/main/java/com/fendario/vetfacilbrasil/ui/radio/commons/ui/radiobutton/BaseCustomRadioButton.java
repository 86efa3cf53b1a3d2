package com.fendario.vetfacilbrasil.ui.radio.commons.ui.radiobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

/**
 * One option of a CustomRadioGroup. A subclass names its layout and styleable; the constructor
 * inflates the layout, lets the subclass find its views and read its attributes, then fill them.
 * The group paints radioIcon and calls resetFocus / setFocus when the selection changes.
 */
public abstract class BaseCustomRadioButton extends FrameLayout {

  public ImageView radioIcon;
  public String value;
  protected TypedArray typedArray;

  protected BaseCustomRadioButton(Context context, @LayoutRes int layoutResId, int[] styleable) {
    super(context);
    inflate(context, layoutResId, this);
    typedArray = context.obtainStyledAttributes(null, styleable);
    try {
      bindViews();
      initAttributes();
    } finally {
      typedArray.recycle();
    }
    populateViews();
  }

  protected abstract void bindViews();

  protected abstract void initAttributes();

  protected abstract void populateViews();

  protected abstract void resetFocus();

  protected abstract void setFocus();
}
