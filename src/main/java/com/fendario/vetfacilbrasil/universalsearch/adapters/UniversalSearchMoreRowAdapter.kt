/*
 * Builds a delegate for UniversalSearchMoreRow items in a list of Any. On each bind it sends root
 * taps to the caller's listener with that item, and shows or hides the title.
 */
@file:JvmName("UniversalSearchMoreRowKt")

package com.fendario.vetfacilbrasil.universalsearch.adapters

import android.view.View
import com.fendario.vetfacilbrasil.databinding.UniversalSearchListItemMoreBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun universalSearchMoreRowAdapter(itemClickedListener: (UniversalSearchMoreRow) -> Unit) = adapterDelegateViewBinding<UniversalSearchMoreRow, Any, UniversalSearchListItemMoreBinding>(
    { layoutInflater, root -> UniversalSearchListItemMoreBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.rootView.setOnClickListener {
            itemClickedListener(item)
        }
        // Visibility is set in both branches because recycled views keep their last state. For
        // example, null or "  " gives GONE, and "All" shows the title.
        if (item.primaryText.isNullOrBlank().not()) {
            binding.title.text = item.primaryText
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }
    }
}
