/*
 * Word-pick payload sent both ways through PickWord; it is Serializable so it can travel in intent
 * extras.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import java.io.Serializable
import java.util.ArrayList

import kotlin.Pair

data class PickWordResult(
    var category: String,
    var data: ArrayList<Pair<String, String>>?,
    var mainProductItemId: String? = null
) : Serializable
