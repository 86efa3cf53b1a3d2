/*
 * Plain holder pairing a rating item key with an integer value.
 */
package com.fendario.vetfacilbrasil.rating.model

class RatingData(val ratingItem: String, val ratingValue: Int) {
}
