/*
 * Holds a list row with an id, title and description, plus the URL data passed to
 * DynamicContentPojo.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.urlmanager.VETUrlData

class DynamicContentItemListTitleDescription(
    override var vetUrlData: VETUrlData?,
    var id: String?,
    var title: String?,
    var description: String?
) : DynamicContentPojo(vetUrlData) {
    /**
     * Starts at 0 and is not a constructor parameter, so callers must set it after building the
     * row.
     */
    var maxLines: Int        = 0
}
