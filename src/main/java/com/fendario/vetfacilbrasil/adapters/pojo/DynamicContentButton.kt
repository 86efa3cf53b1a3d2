/*
 * Extends DynamicContentPojo with button text and an item, overriding vetUrlData and passing that
 * same value to the base constructor.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentItem
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData

class DynamicContentButton(
    override var vetUrlData: VETUrlData?,
    var text: String?,
    var dci: DynamicContentItem?
): DynamicContentPojo(vetUrlData)
