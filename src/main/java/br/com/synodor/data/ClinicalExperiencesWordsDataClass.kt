/*
 * Groups six optional term lists tied to a clinical experience, where each entry is a string pair
 * and every list is null unless set.
 */
package br.com.synodor.data

import java.io.Serializable
import java.util.ArrayList

/**
 * All lists start null, and the sample data builds this class with no arguments.
 */
data class ClinicalExperiencesWordsDataClass(
    var relatedProducts: ArrayList<Pair<String, String>>? = null,
    var relatedSymptoms: ArrayList<Pair<String, String>>? = null,
    var relatedDiseases: ArrayList<Pair<String, String>>? = null,
    var relatedExams: ArrayList<Pair<String, String>>? = null,
    var relatedSpecies: ArrayList<Pair<String, String>>? = null,
    var relatedBreeds: ArrayList<Pair<String, String>>? = null
) : Serializable
