/*
 * Holds a grid cell's id, two texts and image together with its CDItem.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import android.net.Uri
import com.fendario.vetfacilbrasil.datamodel.CDItem

class ItemGridImageTitle(
    var id: String?,
    var primaryText: String?,
    var secondaryText: String?,
    var avatar: Uri?,
    var item: CDItem?)
