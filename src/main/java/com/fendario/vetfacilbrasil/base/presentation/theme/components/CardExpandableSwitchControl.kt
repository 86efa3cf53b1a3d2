/*
 * Same toggle as a Boolean, where click flips Open and Close. The companion maps true to Open and
 * false to Close in both directions.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

enum class CardExpandableSwitchControl(val value: Boolean) {
    Open(true) {
        override val click: CardExpandableSwitchControl
            get() = Close
    },

    Close(false) {
        override val click: CardExpandableSwitchControl
            get() = Open
    };

    abstract val click: CardExpandableSwitchControl

    /**
     * Never null in practice, since enumToRaw holds both constants; the nullable type comes from
     * the map lookup.
     */
    fun toRaw(): Boolean? = enumToRaw[this]

    companion object {
        /**
         * Must be declared before enumToRaw, which is built from it during companion
         * initialisation.
         */
        val rawToEnum: Map<Boolean, CardExpandableSwitchControl> = mapOf(
            true to Open,
            false to Close,
        )

        // Inverse lookup of rawToEnum
        val enumToRaw: Map<CardExpandableSwitchControl, Boolean> =
            rawToEnum.entries.associate { it.value to it.key }

        /**
         * Returns non-null for both Boolean values.
         */
        fun ofRaw(raw: Boolean): CardExpandableSwitchControl? = rawToEnum[raw]
    }
}
