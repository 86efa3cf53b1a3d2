package br.com.synodor.ui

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.Pair

@Composable
internal fun ClinicalExperiencesSearchWordContent(
    mainProductItemId: String,
    word: MutableState<String>,
    clinicalExperiencesList: MutableState<List<Pair<String, String>>>,
    clinicalExperiencesListSelected: MutableState<List<Pair<String, String>>>,
    paddingValues: PaddingValues,
) {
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
            // Read once so the chip row and its items use the same list.
            val selectedItems = clinicalExperiencesListSelected.value
            // With nothing selected, the row and its padding are left out entirely.
            if (selectedItems.isNotEmpty()) {
                LazyRow(
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                ) {
                    itemsIndexed(selectedItems) { _, selectedItem ->
                        // The main product item cannot be deselected
                        BasicText(
                            text = selectedItem.second,
                            modifier = Modifier.clickable(enabled = selectedItem.first != mainProductItemId) {
                                // Assign a new list rather than mutating the old one so the state
                                // change is seen; minus drops only the first pair equal to this
                                // one.
                                clinicalExperiencesListSelected.value =
                                    clinicalExperiencesListSelected.value - selectedItem
                            }
                        )
                    }
                }
            }
            // The text field is the first lazy item, so it scrolls away with the results.
            LazyColumn {
                item {
                    BasicTextField(
                        value = word.value,
                        onValueChange = { word.value = it }
                    )
                }
                // Every row shares the selected state, and adding to it happens inside the item
                // content.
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
