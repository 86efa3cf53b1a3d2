/*
 * Shows one code-name pair as a row whose callback adds that pair to the shared list state, at
 * most once.
 */
package br.com.synodor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlin.Pair

@Composable
internal fun ClinicalExperiencesSearchWordItemContent(
    item: Pair<String, String>,
    state: MutableState<List<Pair<String, String>>>,
) {
    val code = item.first
    val name = item.second

    // Remembered per state and item; the callback ignores its two arguments and appends the
    // captured pair instead.
    val selected: (String, String) -> Unit = remember(state, item) {
        { _, _ ->
            if (item !in state.value) {
                state.value = state.value + item
            }
        }
    }

    ClinicalExperiencesSearchWordRow(code, name, selected)
}
