/*
 * Defines three adapter delegates that a list adapter over items of type Any can combine to show
 * feature filter results: a header row, one row per drug, and a no-results row. Each delegate is
 * chosen by an is check on the item's runtime class and inflates its own view binding. In bind,
 * each one hands a click on one view back to the caller's lambda together with the bound item.
 * Only the drug row loads data beyond plain text, including a remote image through Glide.
 */
package com.fendario.vetfacilbrasil.refactor.adapter

import android.annotation.SuppressLint
import android.view.View
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.ItemFoodFilterHeaderRowBinding
import com.fendario.vetfacilbrasil.databinding.ItemFoodFilterNoResultsRowBinding
import com.fendario.vetfacilbrasil.databinding.ItemFoodFilterRowBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun featureFilterHeaderAdapter(itemClickedListener:(FeatureFilterHeaderRow)->Unit) = adapterDelegateViewBinding<FeatureFilterHeaderRow, Any, ItemFoodFilterHeaderRowBinding>(
    { layoutInflater, root -> ItemFoodFilterHeaderRowBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is FeatureFilterHeaderRow },
) {
    bind {
        val title = this.item.title
        binding.viewSearchFoodResultsTextHeader.text = title
        // Only the clear control reports clicks, passing the header item so the caller knows which
        // header was cleared.
        binding.viewSearchFoodResultsTextHeaderClear.setOnClickListener {
            itemClickedListener(this.item)
        }
    }
}

fun featureFilterAdapter(itemClickedListener:(FeatureFilterRow)->Unit) = adapterDelegateViewBinding<FeatureFilterRow, Any, ItemFoodFilterRowBinding>(
    { layoutInflater, root -> ItemFoodFilterRowBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is FeatureFilterRow },
) {
    bind {
        val drug = this.item.drug
        if (drug != null) {
            // The icon is hidden first because bound views are reused across rows. It is shown
            // again only for an unavailable drug, or for a drug whose company has
            // showroomAvailable true, so an available drug from a company without a showroom keeps
            // it hidden.
            binding.iconCompany.visibility = View.GONE
            if (drug.unavailable) {
                // The unavailable indicator is found by name among drawable resources at runtime
                // rather than through a generated R constant.
                @SuppressLint("DiscouragedApi")
                val resId = context.getResources().getIdentifier(CDDrug.getIndicatorUnavailableImageName(),
                    "drawable", context.getPackageName())
                binding.iconCompany.setImageResource(resId)
                binding.iconCompany.visibility = View.VISIBLE
            } else if (drug.drugCompany != null) {
                if (drug.drugCompany.showroomAvailable) {
                    binding.iconCompany.setImageResource(R.drawable.ic_check)
                    binding.iconCompany.visibility = View.VISIBLE
                }
            }
            // With no company, the safe call yields null and the header text is cleared.
            binding.headerTv.text = drug.drugCompany?.drugCompanyName
            binding.titleTv.text = drug.itemName

            // Falls back to a generic image when the drug has no product image
            Glide
                .with(context)
                .load(drug.getFinalMainProductImageUri() ?: "https://parse.app.example/parse/files/YOUR_APP_ID/generic_file_placeholder.jpeg")
                .into(binding.imageView)
        }
        // This is set outside the drug check, so the row stays clickable and the callback always
        // gets the whole row.
        binding.buttonView.setOnClickListener {
            itemClickedListener(this.item)
        }
    }
}

fun featureFilterNoResultsAdapter(itemClickedListener:(FeatureFilterNoResultsRow)->Unit) = adapterDelegateViewBinding<FeatureFilterNoResultsRow, Any, ItemFoodFilterNoResultsRowBinding>(
    { layoutInflater, root -> ItemFoodFilterNoResultsRowBinding.inflate(layoutInflater, root, false)},
    on = { item, _, _ -> item is FeatureFilterNoResultsRow }
) {
    bind {
        // This row binds no data, so its only job is to forward the button click.
        binding.viewSearchFoodNoResultsButton.setOnClickListener {
            itemClickedListener(this.item)
        }
    }
}
