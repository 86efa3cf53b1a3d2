/*
 * Builds an adapter delegate that shows RelatedItemData as a related-drug row with name, company
 * and image, and passes taps to the listener.
 */
package com.fendario.vetfacilbrasil.refactor.adapter

import com.fendario.vetfacilbrasil.databinding.ItemRvRelatedDrugBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun relatedItemAdapter(itemClickedListener: ((relatedItemData: RelatedItemData) -> Unit)) =
    adapterDelegateViewBinding<RelatedItemData, Any, ItemRvRelatedDrugBinding>(
        { layoutInflater, root -> ItemRvRelatedDrugBinding.inflate(layoutInflater, root, false) },
    ) {

        bind {
            // Falls back to a placeholder image when the drug has no product image
            val imageUrl = item.drug.finalMainProductImageUri?.toString() ?: "https://www.media-host.example/images/produto_sem_imagem.jpeg"
            binding.relatedItem.apply {
                // The click listener is set again on each bind, so each tap reports the item
                // currently bound to this view.
                setOnClickListener {
                    itemClickedListener(item)
                }
                setText(item.drug.itemName)
                setSubTitle(item.drug.drugCompany.drugCompanyName)
                setImage(imageUrl)
            }
        }
    }
