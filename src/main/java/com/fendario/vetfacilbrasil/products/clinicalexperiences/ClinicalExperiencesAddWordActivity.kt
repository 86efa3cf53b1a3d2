/*
 * Hosts a Compose search screen for picking related words within one category. A caller passes a
 * PickWordResult through newIntent. onCreate reads it back and uses the lowercased category to
 * choose a candidate list from the shared ClinicalExperienceRelatedContentData instance. AddScreen
 * flattens that list into id/name pairs for ClinicalExperiencesSearchWord. When the screen's
 * onBack fires, the picks are wrapped in a new PickWordResult and returned with RESULT_OK before
 * the activity finishes.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

import br.com.synodor.ui.ClinicalExperiencesSearchWord

import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContent
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContentData

class ClinicalExperiencesAddWordActivity : ComponentActivity() {

    companion object {
        /**
         * One key carries both the launch input and the returned result.
         */
        const val EXTRA_WORD_PICKED_ARRAY = "extra_word_picked_array"
        const val EXTRA_CATEGORY = "extra_category"
        fun newIntent(
            context: Context,
            data: PickWordResult
        ): Intent =
            Intent(context, ClinicalExperiencesAddWordActivity::class.java).apply {
                // onCreate reads this back with getSerializableExtra, so it must travel as a
                // Serializable extra.
                putExtra(
                    EXTRA_WORD_PICKED_ARRAY,
                    data
                )
            }
    }

    @Composable
    fun AddScreen(
        category: String,
        keywords: ArrayList<ClinicalExperienceRelatedContent>,
        wordsPicked: ArrayList<Pair<String, String>>?,
        filterSpecie: String?,
    ) {
        val list = getSimpleArrayFromClinicalExperienceRelatedContent(keywords)

        // onBack's argument is paired with the category in the result, so the caller knows which
        // category's picks came back. setResult runs before finish so the result reaches the
        // caller. The launcher's mainProductItemId arrives here as the species filter.
        ClinicalExperiencesSearchWord(category, filterSpecie, list,
            onBack = {
                val intent = Intent();
                intent.putExtra(EXTRA_WORD_PICKED_ARRAY, PickWordResult(category, it));
                setResult(RESULT_OK, intent)
                finish()
            },
            wordsPicked
        )
    }

    private fun getSimpleArrayFromClinicalExperienceRelatedContent(arrayList: ArrayList<ClinicalExperienceRelatedContent>): ArrayList<Pair<String, String>> {
        val simpleArray = ArrayList<Pair<String, String>>()
        // Order is kept, and a null contentId becomes an empty string, so an entry with id null
        // and name "X" is listed as ("", "X").
        arrayList.forEach { simpleArray.add(it.contentId.orEmpty() to it.contentName) }
        return simpleArray

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // A missing or wrongly typed extra draws nothing instead of crashing.
            val data = intent.getSerializableExtra(EXTRA_WORD_PICKED_ARRAY) as? PickWordResult ?: return@setContent
            // The match uses the lowercased category, so "Sintomas" selects symptoms, but accents
            // must match exactly. Any category not listed renders nothing.
            when (data.category.lowercase()) {
                "sintomas" -> AddScreen(
                    "sintomas",
                    ClinicalExperienceRelatedContentData.Instance.availableRelatedSymptoms,
                    data.data,
                    data.mainProductItemId
                )

                "doenças" -> AddScreen(
                    "doenças",
                    ClinicalExperienceRelatedContentData.Instance.availableRelatedDiseases,
                    data.data,
                    data.mainProductItemId
                )

                "exames" -> AddScreen(
                    "exames",
                    ClinicalExperienceRelatedContentData.Instance.availableRelatedExams,
                    data.data,
                    data.mainProductItemId
                )

                "espécies" -> AddScreen(
                    "espécies",
                    ClinicalExperienceRelatedContentData.Instance.availableRelatedSpecies,
                    data.data,
                    data.mainProductItemId
                )

                "raças" -> AddScreen(
                    "raças",
                    ClinicalExperienceRelatedContentData.Instance.availableRelatedBreeds,
                    data.data,
                    data.mainProductItemId
                )

                "produtos" -> AddScreen(
                    "produtos",
                    ClinicalExperienceRelatedContentData.Instance.availableRelatedProducts,
                    data.data,
                    data.mainProductItemId
                )
            }
        }

    }

}
