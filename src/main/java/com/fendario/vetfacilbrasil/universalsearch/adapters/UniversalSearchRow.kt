/*
 * Holds one universal-search result's display data and binds it into a row layout through an
 * AdapterDelegates view-binding delegate that the list adapter picks for UniversalSearchRow items
 * among a list of Any. On every bind, the row gets a fresh click listener, then each view is shown
 * or hidden depending on whether its field is set. Rows are recycled, so every branch sets
 * visibility and clears images explicitly; otherwise a row could keep content from the item it
 * showed before.
 */
package com.fendario.vetfacilbrasil.universalsearch.adapters

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fendario.vetfacilbrasil.databinding.LayoutUniversalSearchRowBinding
import com.fendario.vetfacilbrasil.datamodel.CDItem
import com.fendario.vetfacilbrasil.universalsearch.model.USMContentType
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Only the text and image fields drive the layout; id, item, contentType and anyObject are not
 * read by bind and only travel with the row to the click listener.
 */
data class UniversalSearchRow(
    var id: String? = null,
    var primaryText: String? = null,
    var primaryTextIndicatorImage: Int? = null,
    var secondaryText: String? = null,

    var leftAvatar: Int = 0,
    var rightAvatar: Int? = 0,

    var item: CDItem? = null,
    var contentType: USMContentType? = null,
    var anyObject: Any? = null

)

fun universalSearchRowAdapter(
    itemClickedListener: (UniversalSearchRow) -> Unit
) = adapterDelegateViewBinding<UniversalSearchRow, Any, LayoutUniversalSearchRowBinding>(
    { layoutInflater, root -> LayoutUniversalSearchRowBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // Set again on each bind so a recycled holder reports the item it currently shows.
        binding.cellRoot.setOnClickListener { itemClickedListener(item) }

        if (item.primaryTextIndicatorImage != null) {
            val indicatorImage = item.primaryTextIndicatorImage!!

            binding.primaryTextIndicatorImage.isVisible = true
            binding.primaryTextIndicatorImage.setImageResource(indicatorImage)
        } else {
            binding.primaryTextIndicatorImage.isVisible = false
        }
        // Blank text such as "  " is treated like null and hides the view.
        if (!item.primaryText.isNullOrBlank()) {
            binding.defaultRowText1.text = item.primaryText
            binding.defaultRowText1.isVisible = true
        } else {
            binding.defaultRowText1.isVisible = false
        }
        if (!item.secondaryText.isNullOrBlank()) {
            binding.defaultRowText2.text = item.secondaryText
            binding.defaultRowText2.isVisible = true
        } else {
            binding.defaultRowText2.isVisible = false
        }

        if (item.leftAvatar != 0) {
            val leftImg = item.leftAvatar
            binding.defaultRowImageLeft.setImageDrawable(ContextCompat.getDrawable(binding.defaultRowImageLeft.context,
                leftImg))
            binding.defaultRowImageLeft.isVisible = true
        } else {
            // Clearing the drawable drops the previous item's image from a recycled view.
            binding.defaultRowImageLeft.setImageDrawable(null)
            binding.defaultRowImageLeft.isVisible = false
        }

        if (item.rightAvatar != null && item.rightAvatar != 0) {
            val rightImg = item.rightAvatar!!
            binding.defaultRowImageRight.setImageDrawable(ContextCompat.getDrawable(binding.defaultRowImageRight.context, rightImg))
            binding.defaultRowImageRight.isVisible = true
        } else {
            binding.defaultRowImageRight.setImageDrawable(null)
            binding.defaultRowImageRight.isVisible = false
        }


    }
}
