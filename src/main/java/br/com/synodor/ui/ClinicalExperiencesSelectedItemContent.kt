/*
 * Draws the selected entry at a given index of a lazy list as a word that can be removed, unless
 * its key equals mainProductItemId. Removing copies the selection, drops the last entry with the
 * same text and reassigns the state. An 8 dp gap follows each word.
 */
package br.com.synodor.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class ClinicalExperiencesSelectedItemContent(
    val items: List<Any?>,
    val mainProductItemId: String?,
    val clinicalExperiencesListSelected: MutableState<List<Pair<String?, String>>>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int
    ) {
        // Every element of items must be a pair of a nullable key and a text, because anything
        // else fails this cast.
        val item = items[p2] as Pair<String?,String>

        ClinicalExperiencesRegisterWord(
            label = item.second,
            removable = item.first != mainProductItemId,
            onRemove = { text ->
                val newList = ArrayList(clinicalExperiencesListSelected.value)
                val indexOfItem = newList.indexOfLast { it.second == text }

                if (indexOfItem != -1) {
                    // With duplicate texts only the later entry goes. When nothing matches, the
                    // copy is reassigned unchanged.
                    newList.removeAt(indexOfItem)
                }

                clinicalExperiencesListSelected.value = newList
            }
        )

        Spacer(modifier = Modifier.width(8.dp))
    }
}
