/*
 * Binds a section heading's text into its own row layout, used as a separator between search
 * result rows.
 */
package com.fendario.vetfacilbrasil.universalsearch.adapters

import com.fendario.vetfacilbrasil.databinding.LayoutUniversalSearchSectionRowBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class UniversalSearchSectionRow(
    var primaryText: String?
)

fun universalSearchSectionRowAdapter() = adapterDelegateViewBinding<UniversalSearchSectionRow, Any,
        LayoutUniversalSearchSectionRowBinding>(
    { layoutInflater, root -> LayoutUniversalSearchSectionRowBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // A null primaryText leaves the heading empty; the view is never hidden.
        binding.defaultSectionText.text = item.primaryText
    }
}
