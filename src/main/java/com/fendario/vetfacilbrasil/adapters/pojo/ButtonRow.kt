/*
 * Pairs a nullable id with nullable primary text; both stay mutable after construction.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class ButtonRow(
    var id: String?,
    var primaryText: String?
)
