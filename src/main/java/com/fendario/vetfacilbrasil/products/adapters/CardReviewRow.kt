/*
 * Mutable review row whose starValue stays null until it is rated.
 */
package com.fendario.vetfacilbrasil.products.adapters

class CardReviewRow (
    var id: String,
    var title: String?,
    var subTitle: String?,
    var starValue: Float? = null
)
