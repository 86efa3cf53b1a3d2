/*
 * Returns the window's current soft input mode, read from its layout attributes.
 */
package com.fendario.vetfacilbrasil.core.extensions

import android.view.Window

fun Window.getSoftInputMode(): Int {
    return attributes.softInputMode
}
