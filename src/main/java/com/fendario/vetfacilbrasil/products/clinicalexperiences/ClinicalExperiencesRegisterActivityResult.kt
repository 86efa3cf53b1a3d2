/*
 * Serializable input holding the item id, name and optional object id for the registration screen.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import java.io.Serializable

data class ClinicalExperiencesRegisterActivityResult(
    var itemId: String,
    var itemName: String,
    var objectId: String? = null
) : Serializable
