/*
 * Wraps one EnumExplore value as a row for the libraries adapter.
 */
package com.fendario.vetfacilbrasil.explore.adapters

import com.fendario.vetfacilbrasil.explore.EnumExplore

data class ExploreLibraries(val enumExplore: EnumExplore)
