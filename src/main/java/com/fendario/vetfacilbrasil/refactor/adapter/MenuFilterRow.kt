/*
 * Mutable filter menu row; the adapter sets selected whenever badge is positive.
 */
package com.fendario.vetfacilbrasil.refactor.adapter

import com.fendario.vetfacilbrasil.datamodel.helper.FilterForDrugClassType

class MenuFilterRow(
    var label: String,
    var selected : Boolean = false,
    var badge : Int = 0,
    var filter: FilterForDrugClassType
)
