/*
 * Picks the composable for one search result row and connects its tap to the view model or to
 * MissingProductsActivity. The view model, screen name and tracker context come from the passed
 * UniversalSearchFragmentCompose and are read at each composition. A "more" row switches to its
 * own content type; when it has none, it offers the missing-product screen for the current search
 * term, which a no-result row always does.
 */
package com.fendario.vetfacilbrasil.universalsearch

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchEmptyQueryRow
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchMoreRow
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchNoRecentRow
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchNoResultRow
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchRow
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchSectionRow
import com.fendario.vetfacilbrasil.universalsearch.ui.USEmptyQueryRow
import com.fendario.vetfacilbrasil.universalsearch.ui.USMoreRow
import com.fendario.vetfacilbrasil.universalsearch.ui.USNoResultsRecentsRow
import com.fendario.vetfacilbrasil.universalsearch.ui.USNoResultsRow
import com.fendario.vetfacilbrasil.universalsearch.ui.USRow
import com.fendario.vetfacilbrasil.universalsearch.ui.USSection

/**
 * Draws one row of the result list by its type, with the same taps as the list of
 * UniversalSearchResultFragment. Rows of other types draw nothing.
 */
@Composable
internal fun SearchResultItem(item: Any, compose: UniversalSearchFragmentCompose) {
    // Read here because a composition local can only be read during composition, not inside the
    // click lambdas below.
    val context = LocalContext.current
    val viewModel = compose.universalSearchViewModel
    when (item) {
        is UniversalSearchRow -> USRow(item) {
            // A tap while currentUSMContentType is null does nothing, since openItem needs a type.
            viewModel.currentUSMContentType?.let {
                viewModel.openItem(item, it, compose.screenName, compose.contentForTracker, context)
            }
        }
        is UniversalSearchSectionRow -> USSection(item)
        is UniversalSearchMoreRow -> USMoreRow(item) {
            val contentType = item.contentType
            // A more row without a content type has nowhere to switch to.
            if (contentType != null) {
                viewModel.changeContentType(contentType)
            } else {
                compose.startActivity(MissingProductsActivity.createIntent(context, viewModel.currentSearchTerm))
            }
        }
        is UniversalSearchNoResultRow -> USNoResultsRow(item) {
            compose.startActivity(MissingProductsActivity.createIntent(context, viewModel.currentSearchTerm))
        }
        is UniversalSearchNoRecentRow -> USNoResultsRecentsRow(item)
        is UniversalSearchEmptyQueryRow -> USEmptyQueryRow(item)
    }
}
