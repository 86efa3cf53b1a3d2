/*
 * Builds an adapter delegate for ExploreLibraries rows: each bind tints the circle background from
 * the enum's colour string, sets the label and optional icon, and sends taps to the listener.
 */
package com.fendario.vetfacilbrasil.explore.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.fendario.vetfacilbrasil.databinding.ItemExploreLibrariesBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun exploreLibrariesAdapter(
    itemClickedListener: (ExploreLibraries) -> Unit,
) = adapterDelegateViewBinding<ExploreLibraries, Any, ItemExploreLibrariesBinding>(
    { layoutInflater, root -> ItemExploreLibrariesBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is ExploreLibraries },
) {
    bind {
        binding.rootContainer.setOnClickListener {
            itemClickedListener(item)
        }
        val drawable = binding.bgCircle.background as GradientDrawable
        // mutate() gives this view its own drawable state, so setColor does not recolour other
        // views that share the same background resource.
        drawable.mutate()
        drawable.setColor(Color.parseColor(item.enumExplore.color))
        binding.tvLabel.setText(item.enumExplore.labelName)
        item.enumExplore.iconExplore?.let {
            binding.icon.setImageResource(it)
        }
    }
}
