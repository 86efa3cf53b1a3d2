/*
 * Keeps a drug's clinical experiences as a flow that loadDrugClinicalExperiences rebuilds from the
 * VETLoader's flow, using the filter and sort choices current at that call. setLoader must be
 * called first. Without a loader, a load only switches loading on and leaves the list as it was.
 * Delete and favourite lookups search the list's current value by objectId, and a delete reloads
 * the list once its save completes.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperience
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceList
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceListFilterType
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceListSortType
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList
import com.fendario.vetfacilbrasil.parse.VETLoader

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ClinicalExperienceListViewModel : ViewModel() {


    var vetLoader: VETLoader? = null

    val loading = mutableStateOf(false)

    private val _clinicalExperiencesList = MutableStateFlow<List<ClinicalExperience>>(arrayListOf())
    /**
     * This is a var because each load swaps in a new flow. Anyone still holding the old flow does
     * not see later loads.
     */
    var clinicalExperiencesList: StateFlow<List<ClinicalExperience>?> = _clinicalExperiencesList.asStateFlow()

    val filterType = MutableStateFlow<Boolean>(false) // true - my clinical experience
    /**
     * The sort is chosen by comparing against this exact text, and any other label sorts by most
     * recent.
     */
    val filterSortLabel = MutableStateFlow<String>("Mais relevantes")



    fun delete(objectId: String){
        // Only the currently loaded list is searched, and an unknown id does nothing.
        val clinDel = clinicalExperiencesList.value?.firstOrNull { it.objectId == objectId }
        clinDel?.let {
            it.setDeleted()
            // Loaded again once saved, so the list no longer shows it.
            it.saveCurrentClinicalExperienceInBackground { _, _ -> loadDrugClinicalExperiences() }
        }

    }

    fun setLoader(loader: VETLoader) {
        this.vetLoader = loader

    }

    /**
     * Answers false when the id is not in the loaded list. Otherwise the answer comes from
     * hasUserFavorited through the callback.
     */
    fun getFavorite(objectId: String,callback: (Boolean) -> Unit)  {
        val clinDel = clinicalExperiencesList.value?.firstOrNull { it.objectId == objectId }
        if (clinDel != null) {
            clinDel.hasUserFavorited {
                callback(it)
            }
        } else {
            callback(false)
        }

    }

    /**
     * Adds the favourite when isFavorite is true and removes it otherwise. The results of both
     * calls are ignored.
     */
    fun favoriteClinicalExperience(objectId: String,isFavorite: Boolean) {
        BSLog.v("favoriteClinicalExperience", "$objectId favoriteClinicalExperience: $isFavorite")
        if (!isFavorite) {
            FavoriteList.Instance.removeFavoriteClinicalExperience (objectId) { _, _ -> }
        } else {
            FavoriteList.Instance.addFavoriteClinicalExperience (objectId) { _, _ -> }

        }




    }

    fun loadDrugClinicalExperiences() {
        val _filterType = when (this.filterType.value) {
            false -> ClinicalExperienceListFilterType.AllClinicalExperiences
            true -> ClinicalExperienceListFilterType.MyClinicalExperiences
        }

        val _sortType =  when (this.filterSortLabel.value == "Mais relevantes") {
            true -> ClinicalExperienceListSortType.MostRelevantFirst
            false -> ClinicalExperienceListSortType.MostRecentFirst
        }
        // This is set back to false only when the loader's flow emits, so it stays true if no
        // loader is set.
        loading.value = true
        val loader = vetLoader
        if (loader != null) {
            // The experiences are fetched again from the server, so one just saved or deleted
            // shows as it is now.
            loader.loadDrugInfo(listOf(VETLoader.DrugInfoType.ClinicalExperiences), true) { _, _ -> }
            // The filter and sort chosen above are captured here. Changing filterType or
            // filterSortLabel therefore has no effect until the next call, and every list the
            // loader emits is re-sorted and re-filtered with the captured choices.
            clinicalExperiencesList = loader.clinicalExperiences.map { content ->
                loading.value = false
                ClinicalExperienceList.Instance.sortAndFilterContent(content, _sortType, _filterType)
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                // Null until the loader emits the first list
                initialValue = null
            )
        }

    }

}
