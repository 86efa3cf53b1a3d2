/*
 * Wraps a CDDrug for a related-drug row; hasBrand defaults to false.
 */
package com.fendario.vetfacilbrasil.refactor.adapter

import com.fendario.vetfacilbrasil.datamodel.CDDrug

data class RelatedItemData(
    val drug: CDDrug,
    val hasBrand: Boolean = false,
)
