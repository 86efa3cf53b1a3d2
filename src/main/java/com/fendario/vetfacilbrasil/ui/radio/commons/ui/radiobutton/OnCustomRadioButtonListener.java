/*
 * Callback for a group's button picks and for changes to typed text.
 */
package com.fendario.vetfacilbrasil.ui.radio.commons.ui.radiobutton;

import android.view.View;

public interface OnCustomRadioButtonListener {
  void onClick(View view);
  void onChangeValue(String value);
}
