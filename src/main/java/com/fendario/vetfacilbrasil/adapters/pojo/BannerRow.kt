package com.fendario.vetfacilbrasil.adapters.pojo

/**
 * A banner image; rows without an id cannot be tapped.
 */
class BannerRow(
    var id: String?,
    var image: String?
)
