/*
 * Row data for logout: item type and an optional tap callback.
 */
package com.fendario.vetfacilbrasil.settings.adapters

import com.fendario.vetfacilbrasil.settings.screens.SettingsFragment

class SettingsLogoutListCell(
	var type: SettingsFragment.Item,
	var logoutCompletion: (() -> Unit)?
)
