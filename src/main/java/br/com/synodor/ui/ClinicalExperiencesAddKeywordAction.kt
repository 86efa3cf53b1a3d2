/*
 * Adds a key and text pair to the front of the shared selection, unless the selection already has
 * an entry with the constructor item's text.
 */
package br.com.synodor.ui

import androidx.compose.runtime.MutableState

private class ClinicalExperiencesAddKeywordAction(
    val clinicalExperiencesListSelected: MutableState<List<Pair<String?, String>>>,
    val item: Pair<String?,String>
) : (String?, String) -> Unit {

    override fun invoke(key: String?, text: String) {
        val newList = ArrayList(clinicalExperiencesListSelected.value)
        // The duplicate check compares against item.second, not the invoked text, so the text
        // passed to invoke is never looked up.
        val exists = newList.filter { it.second == item.second }

        if (exists.isEmpty()) {
            newList.add(0, key to text)
        }

        clinicalExperiencesListSelected.value = newList
    }
}
