/*
 * Pairs each way of combining feature selections with a raw string and parses such strings back to
 * their cases.
 */
package com.fendario.vetfacilbrasil.datamodel.helper

/**
 * The Filter Type for CDFeaturesTypes related to Drug Classes
 */
enum class FilterTypeForFeatureType(val rawValue: String) {
    Unique("unique"),
    And("and"),
    Or("or");

    companion object {
        fun loadFromRawValue(rawValue: String?): FilterTypeForFeatureType? {
            if (rawValue == Unique.rawValue) return Unique
            if (rawValue == And.rawValue) return And
            if (rawValue == Or.rawValue) return Or
            // Only an exact, case-sensitive match succeeds; a null result here makes
            // FilterForDrugClassType fall back to Or.
            return null
        }
    }
}
