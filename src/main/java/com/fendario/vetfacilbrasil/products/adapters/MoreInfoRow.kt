/*
 * Mutable row with id, name, Int icon and a disabled flag.
 */
package com.fendario.vetfacilbrasil.products.adapters

class MoreInfoRow (
    var id: String,
    var name: String,
    var icon: Int,
    var disabled: Boolean = false
)
