/*
 * Holds a list row with an id, two texts and an image.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import android.net.Uri

class ItemListImageTitleDescription(
    var id: String?,
    var primaryText: String?,
    var secondText: String?,
    var avatar: Uri?)
