package com.fendario.vetfacilbrasil.base.presentation

import android.view.View

/**
 * Takes the view out of the layout as well as out of sight (GONE, not INVISIBLE).
 */
fun View.hide() {
    visibility = View.GONE
}
