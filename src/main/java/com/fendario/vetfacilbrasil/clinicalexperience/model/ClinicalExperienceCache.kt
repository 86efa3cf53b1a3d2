/*
 * Pairs a key with a copied list of clinical experiences, and gives out only the ones not marked
 * deleted.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

class ClinicalExperienceCache(key: String, clinicalExperiences: List<ClinicalExperience>) {

    private var _key: String = "NotSet"
    private var _clinicalExperiences: ArrayList<ClinicalExperience> = ArrayList()

    init {
        this._key = key
        // The list is copied, so later changes to the caller's list do not reach the cache.
        this._clinicalExperiences = ArrayList(clinicalExperiences)
    }

    internal val key: String
        get() = _key


    /**
     * Filters again on every call and returns a new list, so deletions marked after caching are
     * hidden and callers cannot change the stored list.
     */
    internal fun getClinicalExperiences(): ArrayList<ClinicalExperience> {
        return ArrayList(_clinicalExperiences.filter { !it.isDeleted})
    }

}
