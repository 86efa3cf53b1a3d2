/*
 * Renders SettingsProfileListCell items by putting the name and email, each passed through
 * getVetValue, into two labels.
 */
package com.fendario.vetfacilbrasil.settings.adapters

import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.databinding.SettingsProfileListCellBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun settingsProfileListCellAdapter(): AdapterDelegate<List<Any>> =
	adapterDelegateViewBinding<SettingsProfileListCell, Any, SettingsProfileListCellBinding>(
		{ layoutInflater, root -> SettingsProfileListCellBinding.inflate(layoutInflater, root, false) },
		on = { item, _, _ ->
			item is SettingsProfileListCell
		})
	{

		bind {

			// If fullName is null, the safe call gives null and the label shows a dash instead.
			binding.fullNameLabel.text = item.fullName?.getVetValue() ?: "—"
			binding.emailLabel.text = item.email?.getVetValue() ?: "—"



		}
	}
