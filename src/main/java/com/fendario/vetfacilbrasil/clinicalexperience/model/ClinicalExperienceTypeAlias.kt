/*
 * Declares the callback shape for loading clinical experiences and a helper that delivers the
 * results on the main looper.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETTypeAlias

typealias OnLoadClinicalExperiencesFinish = (List<ClinicalExperience>, VETException?) -> Unit

fun callbackOnLoadClinicalExperiencesOnMainThreadInBackground(clinicalExperiences: List<ClinicalExperience>?, error: VETException?, callback: OnLoadClinicalExperiencesFinish?){
    callback?.let {
        VETTypeAlias.executeOnMainLooper {
            // A null list is passed on as an empty list; with a null callback nothing is scheduled
            // at all.
            it.invoke(clinicalExperiences ?: emptyList(), error)
        }
    }
}
