/*
 * Builds an adapter delegate that shows ExploreCategoriesDataClass items in a list of mixed Any
 * items, inflating a binding for each row and passing row taps to the caller.
 */
package com.fendario.vetfacilbrasil.explore.adapters

import com.fendario.vetfacilbrasil.databinding.ItemExploreCategoriesBinding
import com.fendario.vetfacilbrasil.explore.ExploreCategoriesDataClass
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun exploreCategoriesAdapter(
    itemClickedListener: (ExploreCategoriesDataClass) -> Unit,
) = adapterDelegateViewBinding<ExploreCategoriesDataClass, Any, ItemExploreCategoriesBinding>(
    { layoutInflater, root -> ItemExploreCategoriesBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is ExploreCategoriesDataClass },
) {
    bind {
        // The click listener is set again on every bind, so a recycled view reports the item bound
        // to it now.
        binding.rootContainer.setOnClickListener {
            itemClickedListener(item)
        }
        binding.tvLabel.text = item.text
        binding.icon.setImageResource(item.icon)
    }
}
