/*
 * A radio option whose label is an editable text field. Typing stores the text as the option's
 * value and passes it to the parent group, and focusing the field makes the group select this
 * option. Title and hint are kept in fields and copied into the field in populateViews. The
 * group's unselect and select steps hide or show the soft keyboard through resetFocus and
 * setFocus.
 */
package com.fendario.vetfacilbrasil.ui.radio.commons.ui.radiobutton.types;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.ui.radio.commons.ui.radiobutton.BaseCustomRadioButton;
import com.fendario.vetfacilbrasil.ui.radio.commons.ui.radiobutton.CustomRadioGroup;

public final class EditTextCustomRadioButton extends BaseCustomRadioButton {

  public TextView titleTextView;

  private String title;
  private String hint;

  public EditTextCustomRadioButton(Context context) {
    super(context, R.layout.custom_button_edit_text, R.styleable.CustomRadioButtonOneField);
  }

  @Override protected void bindViews() {
    this.titleTextView = findViewById(R.id.radio_button_one_field_title);
    this.radioIcon = findViewById(R.id.radio_icon);
  }

  @Override protected void initAttributes() {
    initTitle(0);
  }

  /**
   * Reads the title from index 0 of the styleable passed to the constructor, and only when that
   * attribute is set.
   */
  private void initTitle(int attribute) {
    if (typedArrayHasValue(attribute)) {
      this.title = typedArray.getString(attribute);
    }
  }

  /**
   * Only stores the text; it reaches the view only when populateViews runs.
   */
  public void setTitle(String title) {
    this.title = title;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  private boolean typedArrayHasValue(int attribute) {
    return typedArray.hasValue(attribute);
  }

  @Override protected void populateViews() {
    this.titleTextView.setText(this.title);
    this.titleTextView.setHint(this.hint);
    this.titleTextView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable editable) {
        // value is the field that the group's getSelectedString returns. The null check covers a
        // button that is not yet in a group.
        value = editable.toString();
        CustomRadioGroup customRadioGroup = ((CustomRadioGroup) getParent());
        if (customRadioGroup != null) {
          customRadioGroup.onChangeValue(value);
        }
      }
    });
    // Focusing the text field selects this option in the group
    this.titleTextView.setOnFocusChangeListener((v, hasFocus) -> {
      if (!hasFocus) {
        return;
      }
      CustomRadioGroup customRadioGroup = ((CustomRadioGroup) this.getParent());
      // Because setButtonToSelectedState leaves this button out of its reset, the focus just
      // gained is not cleared again; setFocus then shows the keyboard.
      customRadioGroup.setButtonToSelectedState(((CustomRadioGroup) getParent()).indexOfChild(this));
    });

  }

  /**
   * Called by the group on every other button before a selection is applied, and on this one
   * too when its row is tapped.
   */
  @Override protected void resetFocus() {
    this.titleTextView.clearFocus();
    hideKeyboardFrom(getContext(), this);
  }

  @Override protected void setFocus() {
    showKeyboard();
  }

  public void hideKeyboardFrom(Context context, View view) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public void showKeyboard() {
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // toggleSoftInput with SHOW_FORCED switches the keyboard's visibility rather than checking
    // whether it is already open.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }
}
