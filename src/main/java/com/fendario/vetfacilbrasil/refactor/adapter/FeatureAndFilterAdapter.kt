/*
 * Builds an adapter delegate that shows FeatureCheckboxFilterRow items as checkbox rows in a list
 * of Any, and passes row taps to the caller.
 */
package com.fendario.vetfacilbrasil.refactor.adapter

import com.fendario.vetfacilbrasil.databinding.ItemFoodDetailsFilterRowBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun featureAndFilterAdapter(
    itemClickedListener: (FeatureCheckboxFilterRow) -> Unit
) = adapterDelegateViewBinding<FeatureCheckboxFilterRow, Any, ItemFoodDetailsFilterRowBinding>(
    { layoutInflater, root -> ItemFoodDetailsFilterRowBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is FeatureCheckboxFilterRow }
) {

    // Set once per view holder, but it reads the currently bound item, so a recycled row reports
    // its new item.
    binding.containerRowCheck.setOnClickListener {
        itemClickedListener(item)
    }

    bind {
        if (item.label != null) {
            binding.viewLabel.text = item.label
        }
        binding.viewCheck.isActivated = item.selected
        binding.viewLabel.isActivated = item.selected
    }
}
