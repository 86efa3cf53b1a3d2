/*
 * Holds one sponsor's name and image address, read from a plain JSON object, with a weak link back
 * to its streaming. Streaming.sponsors builds these and keeps only the valid ones.
 */
package com.fendario.vetfacilbrasil.streaming.model

import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.common.vetValue
import java.lang.ref.WeakReference
import org.json.JSONObject

class StreamingSponsor {
    private val TAG = "StreamingSponsor"

    var imageUrl: String? = null
        private set
    var name: String? = null
        private set

    private var weakStreaming: WeakReference<Streaming>? = null

    // Init methods
    constructor() { }
    constructor(parentContent: WeakReference<Streaming>, jsonObject: JSONObject?) {
        dataFromJSONObject(parentContent, jsonObject)
    }

    // Getters
    val streaming: Streaming? get() = weakStreaming?.get()

    /**
     * Unlike speakers, the keys here are imageUrl and name, both read with a null default; a null
     * argument leaves both fields unset.
     */
    private fun dataFromJSONObject(parentContent: WeakReference<Streaming>?, jsonObject: JSONObject?) {
        if (parentContent == null || jsonObject == null) return

        weakStreaming = parentContent
        imageUrl = VETJSONReader.getString(jsonObject, "imageUrl", null)
        name = VETJSONReader.getString(jsonObject, "name", null)
    }

    val isValidSponsor get() = name?.vetValue != null
}
