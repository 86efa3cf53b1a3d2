/*
 * Two composables for a keyword search screen share three states: the typed word, the filtered
 * results and the selection. On each keystroke the top bar stores the word and recomputes the
 * results from the keywords by case-insensitive substring match. On back it hands a copy of the
 * selection to onBack. The content shows the selection as a horizontal row whose items can be
 * tapped to remove them, except the main product item. Below that is a column with a text field
 * and one row per result, and each result row gets the selection state to update.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import kotlin.Pair

@Composable
fun ClinicalExperiencesSearchWordTopBar(
    category: String,
    keywords: ArrayList<Pair<String, String>>,
    onBack: (ArrayList<Pair<String, String>>) -> Unit,
    clinicalExperiencesList: MutableState<List<Pair<String, String>>>,
    clinicalExperiencesListSelected: MutableState<List<Pair<String, String>>>,
    word: MutableState<String>
) {
        // The search input is the only place the results list is recomputed, and it reads the word
        // after storing it.
        SearchInputModal(
            hint = "Pesquisar por $category relacionados",
            onValueChanged = { value ->
                word.value = value
                clinicalExperiencesList.value = if (value.isBlank()) {
                    // A blank query clears the results instead of being matched, so whitespace
                    // alone shows nothing.
                    arrayListOf()
                } else {
                    keywords.filter {
                        // For example, typing "cardio" matches a keyword whose text is
                        // "Cardiologia", because case is ignored and only the pair's second
                        // element is searched.
                        it.second.contains(other = word.value, ignoreCase = true)
                    }
                }
                Log.d("SearchInput", clinicalExperiencesList.toString())
            },
            onBack = {
                onBack(ArrayList(clinicalExperiencesListSelected.value))
            }
        )
        // A 1 dp light grey full-width line separates the search input from the content.
        Divider(
            color = Color(0xFFDDDDDD),
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
        )
}

@Composable
internal fun ClinicalExperiencesSearchWordContent(
    clinicalExperiencesList: MutableState<List<Pair<String, String>>>,
    mainProductItemId: String?,
    word: MutableState<String>,
    clinicalExperiencesListSelected: MutableState<List<Pair<String, String>>>,
    paddingValues: PaddingValues,
) {
    // The outer column applies the padding the caller passes in, and the inner column fills the
    // rest with a white background.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFFFFF)),
        ) {
            // Reading the state here makes this block recompose when the selection changes, and
            // both the check and the row use the same list.
            val selectedItems = clinicalExperiencesListSelected.value
            if (selectedItems.isNotEmpty()) {
                // The row of selected items is left out entirely while nothing is selected.
                LazyRow(
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                ) {
                    // Pairs here have non-null keys, so when mainProductItemId is null every item
                    // stays clickable.
                    itemsIndexed(selectedItems) { _, selectedItem ->
                        // The main product item cannot be deselected
                        BasicText(
                            text = selectedItem.second,
                            modifier = Modifier.clickable(enabled = selectedItem.first != mainProductItemId) {
                                // List minus drops only the first element equal to the whole pair,
                                // so a duplicate pair would need a second tap.
                                clinicalExperiencesListSelected.value =
                                    clinicalExperiencesListSelected.value - selectedItem
                            }
                        )
                    }
                }
            }
            LazyColumn {
                // The text field is the first item of the lazy column, so it scrolls together with
                // the results.
                item {
                    // This field updates only the word, so typing here does not refilter the
                    // results list.
                    BasicTextField(
                        value = word.value,
                        onValueChange = { word.value = it }
                    )
                }
                // Each result gets the selection state so that it can add itself to the selection
                // or remove itself.
                itemsIndexed(clinicalExperiencesList.value) { _, item ->
                    ClinicalExperiencesSearchWordItemContent(
                        item = item,
                        state = clinicalExperiencesListSelected
                    )
                }
            }
        }

    }

}
