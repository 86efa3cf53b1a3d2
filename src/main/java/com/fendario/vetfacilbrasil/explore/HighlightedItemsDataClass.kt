/*
 * Holds one highlighted item's name, image URL and VETUrlData; every field is nullable and
 * reassignable.
 */
package com.fendario.vetfacilbrasil.explore

import com.fendario.vetfacilbrasil.urlmanager.VETUrlData

data class HighlightedItemsDataClass(
    var name: String?,
    var imageURL: String?,
    var vetUrlData: VETUrlData?,
)
