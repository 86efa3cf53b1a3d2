/*
 * Draws one pill-shaped tab per title and, on a click, switches the shared view model to the
 * matching content type. The selected index lives in a MutableState owned by the caller and is
 * read through UniversalSearchContent, so a click updates it and recomposes every tab. Each click
 * sets the index, updates the view model's content type, refreshes, then tracks a filter action.
 */
package com.fendario.vetfacilbrasil.universalsearch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.components.TabBaselineLayoutSearch
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETTracker

class UniversalSearchTabs {

   /**
    * Titles by position: title i must line up with usmContentTypes[i] in the view model, because
    * the click handler reads that list with the tab index.
    */
   private val tabs: ArrayList<String>
   private val compose: UniversalSearchFragmentCompose
   /**
    * Owned by the caller; this class only reads and writes it through the UniversalSearchContent
    * helpers.
    */
   private val tabIndex: MutableState<Int>

    constructor(
        tabs: ArrayList<String>,
        compose: UniversalSearchFragmentCompose,
        tabIndex: MutableState<Int>
    ) {
        this.tabs = tabs
        this.compose = compose
        this.tabIndex = tabIndex
    }

    /**
     * Lets an instance be called like a composable function; it emits one Tab per title, in list
     * order.
     */
    @Composable
    operator fun invoke(){
        // On click the content type is set before refresh() so the refresh sees the new type.
        // Tracking runs only when that type is non-null and records its plural name with the
        // current search term. For example, clicking the third tab selects usmContentTypes[2].
        this.tabs.forEachIndexed { index, tabTitle ->
            Tab(
                modifier = Modifier.padding(0.dp),
                selected = (UniversalSearchContent.selectedTabIndex(tabIndex) == index),
                onClick = {
                    UniversalSearchContent.setSelectedTabIndex(
                        mutableState = tabIndex,
                        tab = index
                    )

                    val activeUSMContentType = compose.universalSearchViewModel.usmContentTypes[index]
                    compose.universalSearchViewModel.currentUSMContentType = activeUSMContentType
                    compose.universalSearchViewModel.refresh()
                    compose.universalSearchViewModel.currentUSMContentType?.let {
                        // The last three arguments are passed positionally as null. The current
                        // search term goes in as the source id.
                        VETTracker.trackAction(
                            action = VETLogAction.Filtered,
                            content = compose.contentForTracker.rawValue,
                            contentId = it.namePlural,
                            source = compose.contentForTracker.rawValue,
                            sourceId = compose.universalSearchViewModel.currentSearchTerm,
                            null,
                            null,
                            null
                        )
                    }
                },
                content = {
                    TabBaselineLayoutSearch({
                        // Compared again here so the label style follows the same selection as the
                        // tab's selected flag.
                        if (index == UniversalSearchContent.selectedTabIndex(tabIndex)) {
                            // Selected: a filled pill with white text.
                            Text(
                                text = tabTitle,
                                modifier = Modifier
                                    .background(
                                        Color(0xFF444444),
                                        RoundedCornerShape(20.dp)
                                    )
                                    .padding(horizontal = 16.dp, vertical = 4.dp),
                                color = VETTheme.color.system.white
                            )
                        } else {
                            // Unselected: a white pill outlined in the filled colour, with text in
                            // that same colour.
                            Text(
                                text = tabTitle,
                                modifier = Modifier
                                    .background(Color.White, RoundedCornerShape(20.dp))
                                    .border(1.dp, Color(0xFF444444), RoundedCornerShape(20.dp))
                                    .padding(horizontal = 16.dp, vertical = 4.dp),
                                color = Color(0xFF444444)
                            )
                        }
                    }, null)
                }
            )
        }
    }
}
