/*
 * Pairs each drug class display mode with a raw string and converts such strings back to their
 * cases.
 */
package com.fendario.vetfacilbrasil.datamodel.helper

/**
 * The Display Type for Drug Classes
 */
enum class DisplayTypeForDrugClassType(val rawValue: String) {
    NotMainCategory ("notMainCategory"),
    Cascade ("cascade"),
    Filters ("filters");

    companion object {
        fun loadFromRawValue(rawValue: String?): DisplayTypeForDrugClassType? {
            if (rawValue == NotMainCategory.rawValue) return NotMainCategory
            if (rawValue == Cascade.rawValue) return Cascade
            if (rawValue == Filters.rawValue) return Filters
            // Null, unknown or differently cased input gives null.
            return null
        }
    }
}
