/*
 * Extends DynamicContentPojo with nullable content data and an item, overriding vetUrlData. Its
 * fields match DynamicContentImagePadding, so only the class tells them apart.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentData
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentItem
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData

class DynamicContentImageFull(
    override var vetUrlData: VETUrlData?,
    var dcd: DynamicContentData?,
    var dci: DynamicContentItem?
): DynamicContentPojo(vetUrlData)
