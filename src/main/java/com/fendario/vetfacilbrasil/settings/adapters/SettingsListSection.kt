/*
 * Wraps a SettingsFragment.Item for rendering as a section header row.
 */
package com.fendario.vetfacilbrasil.settings.adapters

import com.fendario.vetfacilbrasil.settings.screens.SettingsFragment

class SettingsListSection(var type: SettingsFragment.Item)
