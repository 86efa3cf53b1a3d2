/*
 * Builds the list adapter delegate for the login row. It claims any SettingsLoginListCell item,
 * inflates its view binding and wires both buttons to the item's callbacks.
 */
package com.fendario.vetfacilbrasil.settings.adapters

import com.fendario.vetfacilbrasil.databinding.SettingsLoginListCellBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The delegate serves an adapter whose items are List<Any>; the on check picks which items it
 * renders, leaving other types to other delegates.
 */
fun settingsLoginListCellAdapter(): AdapterDelegate<List<Any>> =
	adapterDelegateViewBinding<SettingsLoginListCell, Any, SettingsLoginListCellBinding>(
		{ layoutInflater, root -> SettingsLoginListCellBinding.inflate(layoutInflater, root, false) },
		on = { item, _, _ ->
			item is SettingsLoginListCell
		})
	{
		bind {
			// Both callbacks are nullable, so a null one makes the tap do nothing.
			binding.loginButton.setOnClickListener { item.loginCompletion?.invoke() }
			binding.signupButton.setOnClickListener { item.signUpCompletion?.invoke() }

			// The title and subtitle are fixed text and do not come from the item.
			binding.titleLabel.text = "Bem vindo(a) ao Vetsmart!"
			binding.subtitleLabel.text =
				"Faça login ou cadastre-se e aproveite uma experiência completa utilizando o nosso aplicativo e site do Vetsmart."

		}
	}
