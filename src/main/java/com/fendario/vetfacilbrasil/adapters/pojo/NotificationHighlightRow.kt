/*
 * Data class row, so equals, hashCode and copy cover all five fields, including the notification
 * and image size.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import android.util.Size
import com.fendario.vetfacilbrasil.notification.model.NotificationUser

data class NotificationHighlightRow(
    var notification: NotificationUser?,
    var primaryText: String?,
    var secondaryText: String?,
    var image: String?,
    var imageSize: Size?
)
