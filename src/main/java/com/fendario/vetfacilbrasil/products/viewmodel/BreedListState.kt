/*
 * Holds the breed rows for the list, which stay null until loaded.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow

data class BreedListState(var list: List<DefaultVerticalRow>? = null)
