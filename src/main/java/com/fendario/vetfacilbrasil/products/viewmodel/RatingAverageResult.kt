/*
 * Wraps a possibly null list of average ratings with an optional error; ProductRatingViewModel
 * fills only the list.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.rating.model.RatingAverage

data class RatingAverageResult(var ratingsAverage: List<RatingAverage>? = null, var e: VETException? = null)
