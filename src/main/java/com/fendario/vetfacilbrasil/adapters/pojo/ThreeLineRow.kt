/*
 * Holds an id, three texts, an optional integer indicator image and an optional item.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.datamodel.CDItem

class ThreeLineRow(var id: String?, var primaryText: String?, var secondaryText: String?, var tertiaryText: String?, var primaryTextIndicatorImage: Int?, var item: CDItem?) {
    /**
     * The shorter constructors pass null for the indicator image and the item.
     */
    constructor(id: String?, primaryText: String?, secondaryText: String?, tertiaryText: String?) : this(id, primaryText, secondaryText, tertiaryText, null, null)
    constructor(id: String?, primaryText: String?, secondaryText: String?, tertiaryText: String?, primaryTextIndicatorImage: Int?) : this(id, primaryText, secondaryText, tertiaryText, primaryTextIndicatorImage, null)

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var anyObject: Any
}
