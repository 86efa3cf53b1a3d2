/*
 * Builds one display row per breed and publishes the rows as a state flow whose list starts as
 * null. Each call to loadData replaces the whole list. A non-zero item id loads a drug that is
 * passed to the breed query, and the animal type is converted from its int form.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow
import com.fendario.vetfacilbrasil.common.VETAnimalType
import com.fendario.vetfacilbrasil.datamodel.CDBreed
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BreedListViewModel : ViewModel() {
    private val _state = MutableStateFlow(BreedListState())
    val state = _state.asStateFlow()

    fun loadData(idItem: Int, animalType: Int) {
        viewModelScope.launch {
            // Every call replaces the previous list rather than adding to it.
            _state.value = _state.value.copy(list = prepareData(idItem, animalType))
        }
    }

    private fun prepareData(idItem: Int, animalType: Int): List<DefaultVerticalRow> {
        val itemList: MutableList<DefaultVerticalRow> = ArrayList()
        // An id of 0 means no drug filter
        val drug: CDItem? = if (idItem != 0) CDDrug.loadWithId(idItem) else null
        for (item in CDBreed.loadAllItems(null, drug, null, VETAnimalType.getVETAnimalTypeFromInt(animalType))) {
            val col1 = item.itemName
            // The third column holds an indicator image chosen by the breed's animalType1Breed
            // flag, and every other breed gets the type-2 image.
            val col3 = if (item.animalType1Breed) {
                CDBreed.getAnimalType1BreedIndicatorImage()
            } else {
                CDBreed.getAnimalType2BreedIndicatorImage()
            }
            // The row id is the breed id as text, and the breed object itself travels with the
            // row.
            itemList.add(DefaultVerticalRow(item.itemId.toString(), col1, col3, "right", item))
        }
        return itemList
    }
}
