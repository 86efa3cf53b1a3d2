/*
 * Maps the box width strings "full" and "wrap" to enum values and integer codes.
 */
package com.fendario.vetfacilbrasil.dynamiccontent.model

enum class DynamicContentBoxWidth(val rawValue: String) {
    Full("full"),
    Wrap("wrap");

    val systemValue: Int
        get() {
            return when(this) {
                Full -> 0
                Wrap -> 1
            }
        }

    companion object {
        /**
         * Any other string, including null, gives null.
         */
        fun loadFromRawValue(rawValue: String?): DynamicContentBoxWidth? {
            return if (rawValue == Full.rawValue) Full
            else if (rawValue == Wrap.rawValue) Wrap
            else null
        }
    }
}
