/*
 * Kinds of item in the recent history; listAll logs their rawValue.
 */
package com.fendario.vetfacilbrasil.common

enum class ItemsRecentType(val rawValue: Int) {
    Company(0),
    Drug(1),
    Calculator(2),
    Document(3),
    Video(4),
    Disease(5),
    Breed(6)
}
