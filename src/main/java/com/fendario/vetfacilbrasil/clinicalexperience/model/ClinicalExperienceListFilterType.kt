/*
 * Selects which clinical experiences a list shows: one case returns the input untouched, and the
 * other keeps only items whose author id matches the logged-in user's id.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

import com.fendario.vetfacilbrasil.user.User

enum class ClinicalExperienceListFilterType {
    AllClinicalExperiences {
        override fun filterArray(originalArray: List<ClinicalExperience>): List<ClinicalExperience> {
            return originalArray
        }
    },

    MyClinicalExperiences {
        override fun filterArray(originalArray: List<ClinicalExperience>): List<ClinicalExperience> {
            // With no user logged in the result is empty. An item with no author is compared as
            // the empty string.
            if (User.getInstance().isUserLoggedIn()) {
                return originalArray.filter {
                    (it.author?.id ?: "") == User.getInstance().getUserId()
                }
            }

            return ArrayList()
        }
    };

    abstract fun filterArray(originalArray: List<ClinicalExperience>): List<ClinicalExperience>
}
