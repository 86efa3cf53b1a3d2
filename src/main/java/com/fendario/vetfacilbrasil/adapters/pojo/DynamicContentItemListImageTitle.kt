/*
 * Holds one list row's id, main text and image, plus the URL data passed to DynamicContentPojo.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import android.net.Uri
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData

class DynamicContentItemListImageTitle(
    override var vetUrlData: VETUrlData?,
    var id: String?,
    var primaryText: String?,
    var avatar: Uri?) : DynamicContentPojo(vetUrlData)
