/*
 * Lays out custom radio buttons in a column, checks one of them, and reports picks and typed text
 * to a single listener. Each button gets a tap handler when it is added. A tap, or a call with an
 * index, first resets the buttons to the unchecked icon and grey tint, then checks the chosen one,
 * stores its index and calls the listener. The getters read the button at the stored index.
 */
package com.fendario.vetfacilbrasil.ui.radio.commons.ui.radiobutton;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.fendario.vetfacilbrasil.R;

public final class CustomRadioGroup extends LinearLayout {

  /**
   * This is an index among all children, not only buttons. -1 means no choice; getChildAt(-1)
   * gives null, so the getters return nothing.
   */
  private int selectedIndex = -1;
  private OnCustomRadioButtonListener onClickListener;

  public CustomRadioGroup(Context context) {
    super(context);
    this.setOrientation(VERTICAL);
  }

  public CustomRadioGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setOrientation(VERTICAL);
  }

  public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.setOrientation(VERTICAL);
  }

  public void setOnClickListener(OnCustomRadioButtonListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  /**
   * The ViewGroup addView overloads end here, so buttons inflated from XML and buttons added in
   * code both get the tap handler. Other views are added untouched.
   */
  @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
    if (child instanceof BaseCustomRadioButton) {
      child.setOnClickListener(view -> {
        BaseCustomRadioButton clickedRadioButton = ((BaseCustomRadioButton) child);
        // Passing null skips no button, so the tapped one is reset as well before it is checked
        // again.
        setAllButtonsToUnselectedState(null);
        setSelectedButtonToSelectedState(clickedRadioButton);
        initOnClickListener(clickedRadioButton);
      });
    }

    super.addView(child, index, params);
  }

  /**
   * Unlike a tap, this leaves the target out of the reset, so its resetFocus is not called. An
   * index past the end, e.g. 5 with three children, gives null and nothing happens.
   */
  public void setButtonToSelectedState(int index) {
    View child = this.getChildAt(index);
    if (child != null && child instanceof BaseCustomRadioButton) {
      BaseCustomRadioButton clickedRadioButton = ((BaseCustomRadioButton) child);
      setAllButtonsToUnselectedState(clickedRadioButton);
      setSelectedButtonToSelectedState(clickedRadioButton);
      initOnClickListener(clickedRadioButton);
    }
  }

  /**
   * Repaints the stored index as checked, without unchecking the others or calling the listener,
   * e.g. after setSelectedIndex.
   */
  public void getButtonToSelectedState() {
    View child = this.getChildAt(selectedIndex);
    if (child != null && child instanceof BaseCustomRadioButton) {
      setSelectedButtonToSelectedState((BaseCustomRadioButton) child);
    }
  }

  private void setAllButtonsToUnselectedState(BaseCustomRadioButton clickedRadioButton) {
    for(int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof BaseCustomRadioButton) {
        BaseCustomRadioButton radioButton = ((BaseCustomRadioButton) child);

        if (clickedRadioButton != radioButton) {
          setButtonToUnselectedState(radioButton);
        }
      }
    }
  }

  private void setButtonToUnselectedState(BaseCustomRadioButton radioButton) {
    radioButton.radioIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.radio_button_unchecked_24px));
    radioButton.radioIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrayDefault), PorterDuff.Mode.SRC_IN);
    radioButton.resetFocus();
  }

  private void setSelectedButtonToSelectedState(BaseCustomRadioButton radioButton) {
    CustomRadioGroup radioGroup = ((CustomRadioGroup) radioButton.getParent());
    this.selectedIndex = radioGroup.indexOfChild(radioButton);
    radioButton.radioIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.radio_button_checked_24px));
    radioButton.radioIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    radioButton.setFocus();
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public String getSelectedString() {
    View child = this.getChildAt(selectedIndex);
    if (child != null && child instanceof BaseCustomRadioButton) {
      return ((BaseCustomRadioButton) child).value;
    }
    return null;
  }

  /**
   * Stores the number only; no button changes its look until getButtonToSelectedState runs.
   */
  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public void onChangeValue(String value) {
    if (onClickListener != null) {
      onClickListener.onChangeValue(value);
    }
  }

  public void initOnClickListener(View clickedRadioButton) {
    if (onClickListener != null) {
      onClickListener.onClick(clickedRadioButton);
    }
  }
}
