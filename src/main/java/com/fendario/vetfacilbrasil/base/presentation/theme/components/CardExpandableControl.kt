/*
 * Two-state toggle: click returns the other constant, so Open gives Close and Close gives Open;
 * angle is 0 or 180.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

enum class CardExpandableControl(val angle: Float) {
    Open(0f) {
        override val click: CardExpandableControl
            get() = Close
    },
    Close(180f) {
        override val click: CardExpandableControl
            get() = Open
    },
    ;

    abstract val click: CardExpandableControl
}
