package com.fendario.vetfacilbrasil.newsfeed.adapters

import android.view.View
import com.bumptech.glide.Glide
import com.fendario.vetfacilbrasil.databinding.NewsFeedListCellBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun newsFeedListCellAdapter(onClick: (NewsFeedListCell) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<NewsFeedListCell, Any, NewsFeedListCellBinding>(
        { layoutInflater, root -> NewsFeedListCellBinding.inflate(layoutInflater, root, false) }
    ) {
        // Set once per view holder; item is read at click time, so the tap reports the row now bound.
        binding.cellRoot.setOnClickListener { onClick(item) }

        bind {
            binding.categoryLabel.text = item.categoryTitle ?: ""
            binding.titleLabel.text = item.newsFeedTitle ?: ""
            binding.creatorAndDateView.populateView(item.creatorTitle, item.publishedAt)

            // Rows are recycled, so a row without an image must hide the old one.
            val imageUrl = item.imageUrl
            if (imageUrl.isNullOrBlank()) {
                Glide.with(binding.mainImageView.context).clear(binding.mainImageView)
                binding.mainImageBackgroundView.visibility = View.GONE
            } else {
                binding.mainImageBackgroundView.visibility = View.VISIBLE
                Glide.with(binding.mainImageView.context)
                    .load(imageUrl)
                    .into(binding.mainImageView)
            }
        }
    }
