/*
 * Maps the alignment strings used in dynamic content JSON to enum values and to integer codes.
 */
package com.fendario.vetfacilbrasil.dynamiccontent.model

enum class DynamicContentAlignment(val rawValue: String) {
    Left("left"),
    Center("center"),
    Right("right");

    val systemAlignment: Int
        get() {
            return when(this) {
                Left -> 0
                Center -> 1
                Right -> 2
            }
        }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Left", an unknown string or null all give null
         * rather than a default.
         */
        fun loadFromRawValue(rawValue: String?): DynamicContentAlignment? {
            return if (rawValue == Left.rawValue) Left
            else if (rawValue == Center.rawValue) Center
            else if (rawValue == Right.rawValue) Right
            else null
        }
    }
}
