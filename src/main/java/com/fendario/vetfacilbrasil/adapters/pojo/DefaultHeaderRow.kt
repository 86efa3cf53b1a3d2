/*
 * Holds nullable primary and secondary texts, both mutable after construction.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class DefaultHeaderRow(
    var primaryText: String?,
    var secondaryText: String?
)
