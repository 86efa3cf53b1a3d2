/*
 * Gives empty bodies for all three TextWatcher callbacks, so subclasses such as the Mask watchers
 * override only onTextChanged.
 */
package com.fendario.vetfacilbrasil.core.utils

import android.text.Editable
import android.text.TextWatcher

abstract class TextWatcherAdapter : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
