/*
 * Immutable header state with a login flag, title and subtitle; the flag defaults to logged out.
 */
package com.fendario.vetfacilbrasil.explore

data class MainHeaderData(
    val isUserLoggedIn: Boolean = false,
    val title: String = "",
    val subtitle: String = ""
)
