/*
 * Holds a list row with an id, a primary and a second text and an image, and passes its URL data
 * up to DynamicContentPojo.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import android.net.Uri
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData

class DynamicContentItemListImageTitleDescription(
    override var vetUrlData: VETUrlData?,
    var id: String?,
    var primaryText: String?,
    var secondText: String?,
    var avatar: Uri?) : DynamicContentPojo(vetUrlData)
