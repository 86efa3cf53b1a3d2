/*
 * Holds the feature-card list built from a VETLoader. setup stores the loader and refreshes at
 * once. refresh rebuilds the list only when the loader reports it is loaded, so until then the
 * state keeps its earlier list, null at first.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import androidx.lifecycle.ViewModel
import com.fendario.vetfacilbrasil.parse.VETLoader
import com.fendario.vetfacilbrasil.products.model.ProductFeatureCardType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProductFeatureCardViewModel: ViewModel() {
    data class ProductFeatureCardState(
        val list: List<ProductFeatureCardType>? = null
    )

    var vetLoader: VETLoader?  = null
        private set
    private val _state: MutableStateFlow<ProductFeatureCardState> = MutableStateFlow(ProductFeatureCardState())
    val state: StateFlow<ProductFeatureCardState> = _state.asStateFlow()

    fun setup(vetLoader: VETLoader) {
        this.vetLoader = vetLoader
        refresh()
    }

    fun refresh() {
        vetLoader?.let { vl ->
            if (vl.loaded == true) {
                _state.value = _state.value.copy(list = ProductFeatureCardType.contentCardsForDrugLoader(vl))
            }
        }
    }

}
