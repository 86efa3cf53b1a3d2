/*
 * Receives the new position each time SnapOnScrollListener sees the snapped item change.
 */
package com.fendario.vetfacilbrasil.core.utils

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
