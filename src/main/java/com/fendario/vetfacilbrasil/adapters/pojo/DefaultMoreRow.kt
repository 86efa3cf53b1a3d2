/*
 * Pairs a nullable id with nullable primary text; both stay mutable.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class DefaultMoreRow(
    var id: String?,
    var primaryText: String?
)
