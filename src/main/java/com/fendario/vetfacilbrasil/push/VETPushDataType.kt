/*
 * Names the push provider that a VETPushData was read from.
 */
package com.fendario.vetfacilbrasil.push

enum class  VETPushDataType (val rawValue: String) {
    Unknown("Unknown"),
    Parse("Parse"),
    Braze("Braze"),
}
