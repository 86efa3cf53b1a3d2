/*
 * Builds two AdapterDelegates view-binding delegates for a list typed as Any. One renders
 * OptionRow items with a title, an optional drawable icon and a click callback. The other renders
 * OptionRowHeader titles only.
 */
package com.fendario.vetfacilbrasil.products.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.databinding.ItemOptionsBinding
import com.fendario.vetfacilbrasil.databinding.ItemOptionsHeaderBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun optionsAdapter(itemClickedListener: (OptionRow) -> Unit) = adapterDelegateViewBinding<OptionRow, Any, ItemOptionsBinding>(
    { layoutInflater, root -> ItemOptionsBinding.inflate(layoutInflater, root, false) }
) {
    // The listener is attached once, when the holder is created, and reads item only at click
    // time, so it reports whichever row is bound then.
    binding.rootView.setOnClickListener {
        itemClickedListener(item)
    }

    bind {
        binding.titleTv.text = item.name

        //icon
        item.icon?.let {
            binding.iconIV.visibility = View.VISIBLE
            binding.iconIV.setImageDrawable(ContextCompat.getDrawable(binding.iconIV.context, it))
        } ?: run {
            binding.iconIV.setImageDrawable(null)
            binding.iconIV.visibility = View.GONE
        }

    }
}


fun optionsHeaderAdapter() = adapterDelegateViewBinding<OptionRowHeader, Any, ItemOptionsHeaderBinding>(
    { layoutInflater, root -> ItemOptionsHeaderBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.titleTv.text = item.name
    }
}
