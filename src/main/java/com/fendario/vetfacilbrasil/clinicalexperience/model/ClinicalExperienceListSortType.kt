/*
 * Orders clinical experiences, each case pairing a display label with a descending sort: by
 * upvoteCount, or by publishedAt.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

enum class ClinicalExperienceListSortType(val rawValue: String) {
    MostRelevantFirst("Mais Relevantes") {
        override fun sortArray(originalArray: List<ClinicalExperience>): List<ClinicalExperience> {
            // sortedWith returns a new list and is stable, so items with equal counts keep their
            // input order.
            return originalArray.sortedWith(compareByDescending { it.upvoteCount })
        }
    },
    MostRecentFirst("Mais Recentes") {
        override fun sortArray(originalArray: List<ClinicalExperience>): List<ClinicalExperience> {
            return originalArray.sortedWith(compareByDescending { it.publishedAt })
        }
    };

    abstract fun sortArray(originalArray: List<ClinicalExperience>): List<ClinicalExperience>
}
