package com.fendario.vetfacilbrasil.products.viewmodel

import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.rating.model.RatingByUser

/**
 * Common object holding the ratings by user or the error that occurred
 */
data class RatingByUserResult(
    var ratingsByUser: List<RatingByUser>? = null,
    var e: VETException? = null
)
