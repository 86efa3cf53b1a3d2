/*
 * Groups four nullable strings, each null by default, with data-class equality and copy.
 */
package com.fendario.vetfacilbrasil.refactor.base

data class CDDrugDosagesFormatted(
    var primaryText: String? = null,
    var secondaryText: String? = null,
    var subSection: String? = null,
    var section: String? = null

)
