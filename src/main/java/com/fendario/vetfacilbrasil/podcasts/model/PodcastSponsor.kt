/*
 * Holds one sponsor's name and image address read from a JSON object, plus a weak link back to the
 * podcast that lists it.
 */
package com.fendario.vetfacilbrasil.podcasts.model

import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.common.getVetValue
import org.json.JSONObject
import java.lang.ref.WeakReference

class PodcastSponsor() {
    private val TAG = "PodcastSponsor"
    private var weakPodcast: WeakReference<Podcast>? = null
    var imageUrl: String? = null
        private set
    var name: String? = null
        private set

    constructor(parentContent: WeakReference<Podcast>, jsonObject: JSONObject?) : this() {
        dataFromJSONObject(parentContent, jsonObject)
    }

    fun getPodcast(): Podcast? = weakPodcast?.get()

    private fun dataFromJSONObject(parentContent: WeakReference<Podcast>?, jsonObject: JSONObject?) {
        // If either argument is null nothing is read, so name stays null and isValidSponsor
        // returns false.
        if (parentContent != null && jsonObject != null) {
            weakPodcast = parentContent

            // Missing keys fall back to null, the default passed to VETJSONReader.
            imageUrl = VETJSONReader.getString(jsonObject, "imageUrl", null)
            name = VETJSONReader.getString(jsonObject, "name", null)
        }
    }

    fun isValidSponsor() : Boolean {
        return (name?.getVetValue() != null)
    }
}
