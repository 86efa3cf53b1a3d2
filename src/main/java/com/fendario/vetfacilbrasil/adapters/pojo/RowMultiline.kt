/*
 * Holds a primary and secondary text, optionally an id, an HTML flag, a more-button text and a
 * link-click callback.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import android.net.Uri

class RowMultiline {
    /**
     * Java callers also get a two-string overload; id then stays null.
     */
    @JvmOverloads
    constructor (primaryText: String?, secondaryText: String?, isHtml: Boolean = false) {
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        this.isHtml = isHtml
    }

    @JvmOverloads
    constructor (id: String?, primaryText: String?, secondaryText: String?, isHtml: Boolean = false) {
        this.id = id
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        this.isHtml = isHtml
    }

    var id: String? = null
    var primaryText: String? = null
    var secondaryText: String? = null
    var isHtml = false
    var btnMore: String? = null
    /**
     * Set only after construction; both constructors leave it null.
     */
    var onLinkClickAction: OnLinkClick? = null

    interface OnLinkClick {
        fun onLinkClick(linkUri: Uri?)
    }
}
