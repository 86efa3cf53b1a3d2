/*
 * Builds an adapter delegate for SettingsListSection header rows in a mixed Any list; each header
 * shows only a title and has no click handling.
 */
package com.fendario.vetfacilbrasil.settings.adapters

import android.view.View
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.databinding.SettingsListSectionBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun settingsListSectionAdapter () =
    adapterDelegateViewBinding<com.fendario.vetfacilbrasil.settings.adapters.SettingsListSection, Any, SettingsListSectionBinding>(
        { layoutInflater, root -> SettingsListSectionBinding.inflate(layoutInflater, root, false) }
    ) {

        bind { _ ->
            val cellSetting = this
            val binding = this.binding

            val title = getVetValue(cellSetting.item.type.title)
            // Visibility is set both ways since recycled headers keep the prior row's state, and a
            // null title collapses the label.
            if (title != null) {
                binding.mainTextLabel.visibility = View.VISIBLE
                binding.mainTextLabel.text = title
            } else {
                binding.mainTextLabel.visibility = View.GONE
            }
        }
    }
