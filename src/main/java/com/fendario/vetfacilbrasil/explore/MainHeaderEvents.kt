/*
 * Closed set of three singleton header click events, letting `when` handlers cover every case
 * without an else branch.
 */
package com.fendario.vetfacilbrasil.explore

sealed class MainHeaderEvents {
    object OnClickNotification : MainHeaderEvents()
    object OnClickSettings : MainHeaderEvents()
    object OnClickSearch : MainHeaderEvents()
}
