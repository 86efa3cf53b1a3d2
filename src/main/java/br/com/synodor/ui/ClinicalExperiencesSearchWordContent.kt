package br.com.synodor.ui

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import br.com.synodor.components.SearchInputModal

/**
 * Search header for one category: typing filters keywords into clinicalExperiencesList, and going
 * back hands onBack a fresh ArrayList copy of the selection.
 */
private class ClinicalExperiencesSearchWordContent(
    val category: String,
    val keywords: ArrayList<Pair<String?, String>>,
    val onBack: (ArrayList<Pair<String?, String>>) -> Unit,
    val clinicalExperiencesListSelected: MutableState<List<Pair<String?, String>>>,
    val word: MutableState<String>,
    val clinicalExperiencesList: MutableState<List<Pair<String?, String>>>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SearchInputModal(
            title = "Pesquisar por $category relacionados",
            onChange = { value ->
                word.value = value
                clinicalExperiencesList.value = if (value.isBlank()) {
                    // Blank or whitespace-only text empties the results rather than matching every
                    // keyword.
                    arrayListOf()
                } else {
                    keywords.filter {
                        // Case-insensitive substring match on the label, so "card" matches
                        // "Cardiologia".
                        it.second.contains(other = word.value, ignoreCase = true)
                    }
                }
                Log.d("SearchInput", clinicalExperiencesList.toString())
            },
            onBack = {
                onBack(ArrayList(clinicalExperiencesListSelected.value))
            }
        )
        Divider(
            color = Color(0xFFDDDDDD),
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
        )
    }
}
