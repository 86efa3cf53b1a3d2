/*
 * Row data for the profile: item type, nullable name and email.
 */
package com.fendario.vetfacilbrasil.settings.adapters

import com.fendario.vetfacilbrasil.settings.screens.SettingsFragment

class SettingsProfileListCell(
	var type: SettingsFragment.Item,
	var fullName: String?,
	var email: String?
)
