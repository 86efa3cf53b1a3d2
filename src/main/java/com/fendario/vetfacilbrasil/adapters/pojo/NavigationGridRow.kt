/*
 * Navigation grid row; the avatar is an Int, and content and contenId are required non-null
 * strings.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class NavigationGridRow(
    var id: String?,
    var primaryText: String?,
    var leftAvatar: Int,
    var content: String,
    var contenId: String)
