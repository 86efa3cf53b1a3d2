/*
 * Holds a rate and its total as text, both defaulting to empty.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

data class RatingForToolbar(
    var rate: String = "",
    var rateTotal: String = ""
)
