package com.fendario.vetfacilbrasil.parse

import com.fendario.vetfacilbrasil.common.getVetValue
import com.parse.ParseObject
import org.joda.time.DateTime

open class VETParseObject : ParseObject() {

    // VARIABLES
    private var _internalLastEventDate: DateTime? = null

    /**
     * Falls back to createdAt, then the current time, so it is never null; the fallback is not
     * stored, so it changes on each read until set.
     */
    var internalLastEventDate: DateTime
        get() {
            _internalLastEventDate?.let { return it }

            if(createdAt != null) {
                return DateTime(createdAt)
            }

            return DateTime.now()
        }
        set(value) { _internalLastEventDate = value }

    // Load mode
    private var _internalLoadMode: String? = null
    /**
     * Reads "Unknown" while never set.
     */
    var internalLoadMode: String
        get() = "${_internalLoadMode?.getVetValue() ?: "Unknown"}"
        set(value) { _internalLoadMode = value }
}
