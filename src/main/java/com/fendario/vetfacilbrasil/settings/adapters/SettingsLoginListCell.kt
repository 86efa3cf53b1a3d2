/*
 * Pairs a SettingsFragment.Item with optional login and sign-up callbacks.
 */
package com.fendario.vetfacilbrasil.settings.adapters

import com.fendario.vetfacilbrasil.settings.screens.SettingsFragment

class SettingsLoginListCell(
    var type: SettingsFragment.Item,
    var loginCompletion: (() -> Unit)?,
    var signUpCompletion: (() -> Unit)?
)
