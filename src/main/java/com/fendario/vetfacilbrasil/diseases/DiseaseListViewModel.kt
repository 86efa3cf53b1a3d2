/*
 * Builds the rows for a disease list and publishes them through a StateFlow. loadData launches a
 * coroutine in viewModelScope that calls prepareData and copies the result into the current state,
 * so observers of state receive a new DiseaseListState.
 */
package com.fendario.vetfacilbrasil.diseases

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow
import com.fendario.vetfacilbrasil.common.VETAnimalType
import com.fendario.vetfacilbrasil.datamodel.CDDisease
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DiseaseListViewModel : ViewModel() {

    private val _state = MutableStateFlow(DiseaseListState())
    val state: StateFlow<DiseaseListState> = _state.asStateFlow()

    fun loadData(idItem: Int, animalType: Int) {
        // launch names no dispatcher, so prepareData runs on viewModelScope's main dispatcher.
        viewModelScope.launch {
            _state.value = _state.value.copy(list = prepareData(idItem, animalType))
        }
    }

    private fun prepareData(
        idItem: Int,
        animalType: Int
    ): List<Any> {
        val data = mutableListOf<Any>()
        // An idItem of 0 means no drug filter, and null is passed to loadAllItems.
        val drug: CDItem? = if (idItem != 0) {
            CDDrug.loadWithId(idItem)
        } else {
            null
        }
        val diseases =
            CDDisease.loadAllItems(null, drug, null, VETAnimalType.getVETAnimalTypeFromInt(animalType))
        for (disease in diseases) {
            // A true animalType1Disease picks the type-1 indicator image and a false one picks the
            // type-2 image.
            val image = if (disease.animalType1Disease) {
                CDDisease.getAnimalType1DiseaseIndicatorImage()
            } else {
                CDDisease.getAnimalType2DiseaseIndicatorImage()
            }
            val title = disease.itemName
            // The row id is the disease's itemId as a string, and the disease itself goes in as
            // the row's last argument.
            data.add(
                DefaultVerticalRow(disease.itemId.toString(), title, image, "right", disease)
            )
        }
        // toList hands back a read-only copy, so the state does not keep the mutable builder.
        return data.toList()
    }

}
