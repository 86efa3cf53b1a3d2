/*
 * Exposes a read-only LiveData flag for whether the UI should prompt the user to visit clinical
 * experiences for an item. CXPHelper computes the flag when canPrompt… is called, and the LiveData
 * has no value before that call. markAs… records the tap but does not change the flag.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fendario.vetfacilbrasil.clinicalexperience.helpers.CXPHelper

class ProductCEViewModel : ViewModel() {

    private val _shouldPromptUserToVisitClinicalExperiences = MutableLiveData<Boolean>()
    private val shouldPromptUserToVisitClinicalExperiences: LiveData<Boolean> = _shouldPromptUserToVisitClinicalExperiences

    fun getShouldPromptUserToVisitClinicalExperiences(): LiveData<Boolean> {
        return shouldPromptUserToVisitClinicalExperiences
    }

    fun canPromptUserToVisitClinicalExperiencesForItemId(itemId: Int) {
        _shouldPromptUserToVisitClinicalExperiences.value = CXPHelper.canPromptUserToVisitClinicalExperiencesForItemId(itemId)
    }

    fun markAsUserTappedToVisitClinicalExperiencesForItemId(itemId: Int) {
        CXPHelper.markAsUserTappedToVisitClinicalExperiencesForItemId(itemId)
    }
}
