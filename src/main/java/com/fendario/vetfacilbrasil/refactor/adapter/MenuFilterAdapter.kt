/*
 * Builds an adapter delegate that shows MenuFilterRow items in a list, with an optional count
 * badge and highlighting, and passes taps on a row to the given listener.
 */
package com.fendario.vetfacilbrasil.refactor.adapter

import androidx.core.view.isVisible
import com.fendario.vetfacilbrasil.databinding.ItemMenuFilterRowBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun menuFilterAdapter(itemClickedListener: ((MenuFilterRow) -> Unit)) = adapterDelegateViewBinding<MenuFilterRow, Any, ItemMenuFilterRowBinding>(
    { layoutInflater, root -> ItemMenuFilterRowBinding.inflate(layoutInflater, root, false)},
) {
    // Set once per view holder, but item is read when the tap happens, so the listener gets the
    // row currently bound.
    binding.rootView.setOnClickListener {
        itemClickedListener(item)
    }

    bind {
        binding.containerBadge.isVisible = false
        item.label?.let { binding.text1.text = it }
        // A positive badge, say 3, also marks the row selected, so it is shown activated; a badge
        // of 0 leaves selected as it was.
        if (item.badge > 0) {
            item.selected = true
            binding.containerBadge.isVisible = true
            binding.textBadge.text = item.badge.toString()
        } else {
            binding.containerBadge.isVisible = false
            binding.textBadge.text = "0"
        }
        binding.rootView.isActivated = item.selected == true
    }
}
