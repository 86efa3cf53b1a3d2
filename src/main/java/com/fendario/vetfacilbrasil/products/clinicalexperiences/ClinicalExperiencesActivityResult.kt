/*
 * Serializable launch input for the clinical experiences screen, where only itemId may be null.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import java.io.Serializable

data class ClinicalExperiencesActivityResult(
    var itemId: String? = null,
    var objectId: String
): Serializable
