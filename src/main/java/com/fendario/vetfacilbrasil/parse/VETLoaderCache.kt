/*
 * Keeps a shared, most-recent-last list of at most ten VETLoader instances, matched by
 * drug.itemId. addToCache stores a loader, and loadFromCache later fills another loader for the
 * same itemId with copies of the stored loader's result lists. The list lives in the Instance
 * object, so every caller reads and writes the same cache.
 */
package com.fendario.vetfacilbrasil.parse

class VETLoaderCache {

    /// Keep and manage a cache
    object Instance {

        private var cached = arrayListOf<VETLoader>()

        internal fun addToCache(loader: VETLoader){

            // Removing any existing entry before appending moves a re-added drug to the end, so
            // the list keeps one loader per itemId and stays ordered oldest-first.
            val cachedIndex = cached.indexOfFirst { it.drug.itemId == loader.drug.itemId }

            if(cachedIndex >= 0){
                cached.removeAt(cachedIndex)
            }

            cached.add(loader)

            // Trimming from the front drops the least recently added: with ten entries, adding an
            // eleventh itemId removes index 0.
            while(cached.count() > 10){
                cached.removeAt(0)
            }
        }

        internal fun loadFromCache(loader: VETLoader){

            val cachedItem = cached.firstOrNull { it.drug.itemId == loader.drug.itemId }

            // With no match, the loader is left exactly as it was.
            cachedItem?.let { cached ->

                loader.averageRating.value = null
                // Every field is cleared first, so a list the cached loader lacks ends up null
                // instead of keeping the target's earlier value.
                loader.clinicalExperiences.value = null
                loader.contactRequestCampaigns.value = null
                loader.podcastsProduct.value = null
                loader.podcastsCompany.value = null
                loader.streamingsProduct.value = null
                loader.streamingsCompany.value = null

                // Each list is copied into a new ArrayList, so the target and the cached loader
                // never hold the same list object.
                cached.averageRating.value?.let { r -> loader.averageRating.value = ArrayList(r) }
                cached.clinicalExperiences.value?.let { r -> loader.clinicalExperiences.value = ArrayList(r) }
                cached.contactRequestCampaigns.value?.let { r -> loader.contactRequestCampaigns.value = ArrayList(r) }
                cached.podcastsProduct.value?.let { r -> loader.podcastsProduct.value = ArrayList(r) }
                cached.podcastsCompany.value?.let { r -> loader.podcastsCompany.value = ArrayList(r) }
                cached.streamingsProduct.value?.let { r -> loader.streamingsProduct.value = ArrayList(r) }
                cached.streamingsCompany.value?.let { r -> loader.streamingsCompany.value = ArrayList(r) }

            }
        }
    }
}
