/*
 * Binds a CardReviewRow to a card with a title, an HTML subtitle, a star rating and a clear
 * button, and writes rating changes back into the row.
 */
package com.fendario.vetfacilbrasil.products.adapters

import androidx.core.text.HtmlCompat
import com.fendario.vetfacilbrasil.databinding.ItemCardReviewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun cardReviewRowAdapter() = adapterDelegateViewBinding<CardReviewRow, Any, ItemCardReviewBinding>(
    { layoutInflater, root -> ItemCardReviewBinding.inflate(layoutInflater, root, false) }
) {

    bind {
        binding.title.text = item.title
        // A null subtitle renders as empty text.
        binding.subtitle.text = HtmlCompat.fromHtml(item.subTitle?.toString() ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.ratingBar.rating = item.starValue ?: 0f
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser) {
                item.starValue = rating
            }
        }
        binding.btnClear.setOnClickListener {
            // Clearing stores 0f rather than null.
            item.starValue = 0f
            binding.ratingBar.rating = 0f
        }
    }
}
