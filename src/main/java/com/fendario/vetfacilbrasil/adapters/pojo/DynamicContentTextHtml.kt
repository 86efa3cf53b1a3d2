/*
 * Holds a content item together with URL data; among the text holders here it alone extends
 * DynamicContentPojo.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentItem
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData

class DynamicContentTextHtml(
    override var vetUrlData: VETUrlData?,
    var dci: DynamicContentItem?)
    : DynamicContentPojo(vetUrlData)
