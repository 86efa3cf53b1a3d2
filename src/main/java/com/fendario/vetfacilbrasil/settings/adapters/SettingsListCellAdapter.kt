/*
 * Builds an adapter delegate with the AdapterDelegates view-binding DSL that renders
 * SettingsListCell items from a mixed Any list. Each row shows an optional leading image, a title,
 * an optional subtitle and a disclosure arrow, and the whole row forwards clicks to
 * itemClickedListener.
 */
package com.fendario.vetfacilbrasil.settings.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.databinding.SettingsListCellBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun settingsListCellAdapter (
    itemClickedListener:(item: SettingsListCell
    ) -> Unit
) =
    adapterDelegateViewBinding<com.fendario.vetfacilbrasil.settings.adapters.SettingsListCell, Any, SettingsListCellBinding>(
        { layoutInflater, root -> SettingsListCellBinding.inflate(layoutInflater, root, false) }
    ) {

        bind { _ ->
            val cellSetting = this
            val binding = this.binding
            // The listener is set on every bind, so a recycled row reports its current item.
            binding.cellRoot.setOnClickListener { itemClickedListener(cellSetting.item) }

            val image = cellSetting.item.type.imageRes
            // Each view sets its visibility in both branches because recycled rows keep the
            // previous item's state.
            if (image != null) {
                binding.leadingImageView.visibility = View.VISIBLE
                binding.leadingImageView.setImageDrawable(ContextCompat.getDrawable(binding.leadingImageView.context, image))
            } else {
                binding.leadingImageView.visibility = View.GONE
            }

            val title = getVetValue(cellSetting.item.type.title)
            binding.mainTextLabel.text = title

            val subtitle = cellSetting.item.type.subtitle
            // The subtitle label is hidden when subtitle is null or when getVetValue returns null
            // for it.
            val value = subtitle?.let { getVetValue(it) }
            if (value != null) {
                binding.secondaryTextLabel.visibility = View.VISIBLE
                binding.secondaryTextLabel.text = value
            } else {
                binding.secondaryTextLabel.visibility = View.GONE
            }

            binding.disclosureImage.setImageDrawable(ContextCompat.getDrawable(binding.disclosureImage.context, R.drawable.cell_disclosure_indicator_2025))
        }
    }
