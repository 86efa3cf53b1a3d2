/*
 * Plain value type for one explore category with its drug class.
 */
package com.fendario.vetfacilbrasil.explore.adapters

import androidx.annotation.DrawableRes
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassType

/**
 * icon defaults to 0 when no drawable resource is given.
 */
data class ExploreCategories(val id: String?,
                             val text: String?,
                             @DrawableRes val icon: Int = 0,
                             var drugClassType: CDDrugClassType,
)
