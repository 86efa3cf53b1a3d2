/*
 * Builds a horizontal navigation row from a CDDrugClassType, copying its id as a string, plural
 * name and icon once at construction, so reassigning drugClassType later leaves those three fields
 * unchanged.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.datamodel.CDDrugClassType

class NavigationHorizontalRow(drugClassType: CDDrugClassType) {
    var drugClassType: CDDrugClassType= drugClassType
    var id: String?                  = drugClassType.drugClassId.toString()
    var primaryText: String?         = drugClassType.drugClassNamePlural
    var image: Int                   = drugClassType.iconImage
}
