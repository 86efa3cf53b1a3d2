/*
 * Shows an "ADICIONAR" entry for the typed word, and only while that word has non-whitespace
 * content. Clicking the entry copies the selection and puts the word first with a null key. It
 * skips the insert when an entry with the same text is already there. The state is reassigned
 * either way.
 */
package br.com.synodor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class ClinicalExperiencesAddNewWordItem(
    val word: MutableState<String>,
    val clinicalExperiencesListSelected: MutableState<List<Pair<String?, String>>>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        if (word.value.isNotBlank()) {
            ClinicalExperiencesSearchWordAddNewWord(
                label = "ADICIONAR \" ${word.value} ”",
                onClick = {
                    val newList = ArrayList(clinicalExperiencesListSelected.value)
                    val exists = newList.filter { it.second == word.value }

                    if (exists.isEmpty()) {
                        // The key is null because the word comes from typing rather than from an
                        // existing key and text pair.
                        newList.add(0, null to word.value)
                    }

                    clinicalExperiencesListSelected.value = newList
                }
            )
        }
    }
}
