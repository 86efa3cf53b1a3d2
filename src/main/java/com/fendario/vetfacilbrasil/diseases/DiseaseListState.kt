/*
 * Holds the disease rows to show; null until the first load completes.
 */
package com.fendario.vetfacilbrasil.diseases

data class DiseaseListState(
    var list: List<Any>? = null
)
