/*
 * Builds an adapter-delegates row that binds MoreInfoRow items to ItemMoreInfoBinding, showing
 * each item's name and icon drawable and passing clicks to the given listener. Disabled items stay
 * visible at half opacity but ignore clicks.
 */
package com.fendario.vetfacilbrasil.products.adapters

import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.databinding.ItemMoreInfoBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun moreInfoRowAdapter(itemClickedListener: (MoreInfoRow) -> Unit) =
    adapterDelegateViewBinding<MoreInfoRow, Any, ItemMoreInfoBinding>(
        viewBinding = { layoutInflater, root ->
            ItemMoreInfoBinding.inflate(
                layoutInflater,
                root,
                false
            )
        },
        on = { item, _, _ ->
            item is MoreInfoRow
        }
    ) {

        bind {

            // The listener checks disabled at tap time against the item currently bound, so a
            // recycled view reports the row it now shows.
            binding.rootContainer.setOnClickListener {
                if (!item.disabled)
                    itemClickedListener(item)
            }

            // Both branches set alpha because views are recycled, and a reused faded view would
            // otherwise stay faded.
            if (item.disabled) {
                binding.rootContainer.alpha = 0.5f
            } else {
                binding.rootContainer.alpha = 1f
            }

            binding.tvLabel.text = item.name
            binding.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.icon.context,
                    item.icon
                )
            )

        }
    }
