package com.fendario.vetfacilbrasil.universalsearch.adapters

import com.fendario.vetfacilbrasil.datamodel.CDItem
import com.fendario.vetfacilbrasil.universalsearch.model.USMContentType

/**
 * leftAvatar and rightAvatar are drawable resource ids; 0 means no image, and rightAvatar also
 * treats null that way.
 */
data class UniversalSearchRow(
    var id: String? = null,
    var primaryText: String? = null,
    var primaryTextIndicatorImage: Int? = null,
    var secondaryText: String? = null,

    var leftAvatar: Int = 0,
    var rightAvatar: Int? = 0,

    var item: CDItem? = null,
    var contentType: USMContentType? = null,
    var anyObject: Any? = null

)
