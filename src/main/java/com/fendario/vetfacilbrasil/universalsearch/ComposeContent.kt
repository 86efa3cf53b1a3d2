/*
 * Builds the universal search screen: a toolbar, a scrollable tab row and a lazy list of results.
 * Text typed in the toolbar goes to the view model's filter, and its close action finishes the
 * activity. The selected tab index lives in one remembered state. A LiveData observer from the
 * view model writes that index, the tab row reads it, and the tabs receive the same state to
 * change it. Results come from the view model's list flow, collected as state. The list scrolls
 * back to the top each time a new list value arrives.
 */
package com.fendario.vetfacilbrasil.universalsearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.components.ScrollableTabRowSearch
import com.fendario.vetfacilbrasil.base.presentation.theme.components.ToolbarSearch

import kotlinx.coroutines.delay

// Conteúdo composable da busca universal
internal object UniversalSearchContent {

    /**
     * The selected tab lives in a state owned by the content; the tabs read and set it here.
     */
    fun selectedTabIndex(state: MutableState<Int>): Int = state.value

    fun setSelectedTabIndex(mutableState: MutableState<Int>, tab: Int) {
        mutableState.value = tab
    }

@Composable
operator fun invoke(
    focusRequester: FocusRequester,
    compose: UniversalSearchFragmentCompose
) {
    Column {
        ToolbarSearch(
            "Pesquisar",
            Icons.Default.Search,
            focusRequester,
            { compose.universalSearchViewModel.filterContentForSearchText(it) },
            { compose.activity?.finish() }
        )
        // Starts on the first tab until the view model's tab LiveData delivers a value.
        val tabSelected = remember { mutableStateOf(0) }
        // Observar mudanças na aba selecionada
        compose.universalSearchViewModel.currentUSMContentTypeTab
            .observe(
                compose.viewLifecycleOwner,
                remember {
                    // remember keeps one adapter instance across recompositions, so each repeated
                    // observe call passes the same observer for the same owner instead of adding a
                    // new one.
                    ObserverAdapter { integer ->
                        tabSelected.value = integer
                    }
                }
            )
        // Gerar lista de títulos das abas
        val tabTitles =
            ArrayList(compose.universalSearchViewModel.usmContentTypes
                .map { it.namePlural })
        Column(
            Modifier.fillMaxWidth()
        ) {
            // Criar composable para as abas
            ScrollableTabRowSearch(
                selectedTabIndex = tabSelected.value,
                containerColor = VETTheme.color.system.white,
                edgePadding = 8.dp,
                indicator = { },
                divider = { }
            ) {
                // Builds the tabs from the titles and the shared selection state, then invokes the
                // result to emit them inside the row.
                UniversalSearchTabs(
                    tabTitles,
                    compose,
                    tabSelected
                )()
            }

            val listResultItem =
                compose.universalSearchViewModel.list.collectAsState()

            val list = listResultItem.value
            // A null list and an empty list both leave the area below the tabs blank.
            if (list != null) {
                if (list.isNotEmpty()) {
                    val rootListState = rememberLazyListState() // inicia no topo
                    // Construir o conteúdo da lista com base no tipo de item
                    LaunchedEffect(list) {
                        // força scroll pro topo imediato (use animateScrollToItem para animado)
                        rootListState.scrollToItem(0)
                        // Scrolls to the top again half a second later, so the list still ends at
                        // the top if its position changed during that time.
                        delay(500)
                        rootListState.scrollToItem(0)
                    }
                    LazyColumn(
                        state = rootListState,
                    ) {
                        // Cria os itens baseados em seus dados
                        items(list) { item ->
                            SearchResultItem(item, compose)
                        }
                    }
                }
            }
        }
    }
}
}
