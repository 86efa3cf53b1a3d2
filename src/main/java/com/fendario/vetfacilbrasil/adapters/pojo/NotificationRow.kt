/*
 * Data class holding a notification, two texts, an image and a read flag that defaults to false.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.notification.model.NotificationUser

data class NotificationRow (var notification: NotificationUser?, var primaryText: String?, var secondaryText: String?, var image: String?, var read: Boolean = false)
