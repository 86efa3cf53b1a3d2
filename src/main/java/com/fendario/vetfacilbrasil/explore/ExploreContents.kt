/*
 * Wraps a single EnumExplore value as one explore content entry.
 */
package com.fendario.vetfacilbrasil.explore

data class ExploreContents(val enumExplore: EnumExplore)
