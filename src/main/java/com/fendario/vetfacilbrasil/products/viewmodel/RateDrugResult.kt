/*
 * Holds the outcome of submitting a rating: a success flag plus an optional error.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import com.fendario.vetfacilbrasil.config.VETException

data class RateDrugResult(var success: Boolean = false, var e: VETException? = null)
