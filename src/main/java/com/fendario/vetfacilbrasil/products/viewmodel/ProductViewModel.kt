/*
 * Loads one drug record by id into a StateFlow that the screen collects. load runs in
 * viewModelScope, so it is cancelled along with the view model.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendario.vetfacilbrasil.datamodel.CDDrug

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProductViewModel: ViewModel() {
    private val _drug = MutableStateFlow<CDDrug?>(null)
    var drug: StateFlow<CDDrug?>

    init {
        drug = _drug.asStateFlow()
    }

    fun load(itemId: Int) {
        viewModelScope.launch {
            // After a 100 ms pause, the drug is fetched only when none is held or the held one has
            // another itemId. Repeat calls for the same id therefore keep the current value.
            delay(100L)
            if (_drug.value == null || _drug.value?.itemId != itemId) {
                _drug.value = CDDrug.loadWithId(itemId)
            }
        }
    }
}
