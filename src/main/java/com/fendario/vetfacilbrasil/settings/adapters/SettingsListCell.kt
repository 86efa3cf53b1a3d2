/*
 * Wraps a SettingsFragment.Item for rendering as a clickable settings row.
 */
package com.fendario.vetfacilbrasil.settings.adapters

import com.fendario.vetfacilbrasil.settings.screens.SettingsFragment

class SettingsListCell(var type: SettingsFragment.Item)
