/*
 * Renders SettingsLogoutListCell items in a List<Any> adapter as one tappable row with a fixed
 * label.
 */
package com.fendario.vetfacilbrasil.settings.adapters

import com.fendario.vetfacilbrasil.databinding.SettingsLogoutListCellBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun settingsLogoutListCellAdapter(): AdapterDelegate<List<Any>> =
	adapterDelegateViewBinding<SettingsLogoutListCell, Any, SettingsLogoutListCellBinding>(
		{ layoutInflater, root -> SettingsLogoutListCellBinding.inflate(layoutInflater, root, false) },
		on = { item, _, _ ->
			item is SettingsLogoutListCell
		})
	{

		bind {

			// The listener sits on the root, so a tap anywhere on the row runs the callback; a
			// null callback does nothing.
			binding.cellRoot.setOnClickListener { item.logoutCompletion?.invoke() }

			binding.mainTextLabel.text = "Sair da conta"

		}
	}
