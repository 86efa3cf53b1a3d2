/*
 * Holds a video URI and its content item along with what to record for tracking; the content and
 * its detail default to Empty, while the tracking id has no default, so every caller must pass it,
 * even as null.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import android.net.Uri
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentItem
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail

class DynamicContentVideo(
    var dci: DynamicContentItem?,
    var url: Uri?,
    var contentForTracker: VETLogContent                = VETLogContent.Empty,
    var contentDetailForTracker: VETLogContentDetail    = VETLogContentDetail.Empty,
    var contentIdForTracker: String?)
