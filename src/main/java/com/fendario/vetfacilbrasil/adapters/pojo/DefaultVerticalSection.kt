/*
 * Holds a single nullable, mutable primary text.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class DefaultVerticalSection(
    var primaryText: String?
)
