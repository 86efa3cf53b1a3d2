/*
 * Holds the filter state for one drug class and turns it into two lists the UI observes: menu rows
 * for the filters and result rows for the matching drugs. setup() must run first, because it
 * stores the class and the filters that every other call reads. updateResults() rebuilds both
 * lists from the filters' current selections, and clearFilters() unselects every feature before
 * doing the same.
 */
package com.fendario.vetfacilbrasil.refactor.productsfilter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassType
import com.fendario.vetfacilbrasil.datamodel.helper.FilterForDrugClassType
import com.fendario.vetfacilbrasil.datamodel.helper.FilterTypeForFeatureType
import com.fendario.vetfacilbrasil.refactor.adapter.FeatureFilterHeaderRow
import com.fendario.vetfacilbrasil.refactor.adapter.FeatureFilterNoResultsRow
import com.fendario.vetfacilbrasil.refactor.adapter.FeatureFilterRow
import com.fendario.vetfacilbrasil.refactor.adapter.MenuFilterRow

class FeatureFilterViewModel : ViewModel() {
    var drugClassType: CDDrugClassType? = null
        private set

    var filters: ArrayList<FilterForDrugClassType>? = null

    var itemsResultsLive: MutableLiveData<ArrayList<Any>> = MutableLiveData()
    var openedFilter: MutableLiveData<FilterForDrugClassType?> = MutableLiveData(null)

    private val menuFiltersLive = MutableLiveData<List<MenuFilterRow>>()

    fun setup(drugClassType: CDDrugClassType) {
        this.drugClassType = drugClassType

        this.filters = drugClassType.featureTypesForMainCategory

        setupItemsMenu()
    }

    fun clearFilters() {
        filters?.forEach {
            it.markAvailableFeaturesAsUnselectedForFilter()
        }

        updateResults()
    }

    /**
     * The results start with a header giving the count, then one row per drug, so 3 matches give 4
     * rows and no matches give the 0 header plus a no-results row. The results list is left
     * unchanged until setup() has set drugClassType.
     */
    fun updateResults() {
        setupItemsMenu()

        drugClassType?.let { drugClassType ->
            val filteredItems = drugClassType.listOfFilteredDrugsForMainCategory(filters)

            var results = ArrayList<Any>()

            if (filteredItems.size > 0) {
                results.add(FeatureFilterHeaderRow("${filteredItems.size} RESULTADOS"))

                filteredItems.forEach {
                    // Each filtered item is cast to CDDrug, so an item of any other type throws.
                    results.add(FeatureFilterRow(it as CDDrug))
                }
            } else {
                results.add(FeatureFilterHeaderRow("0 RESULTADOS"))
                results.add(FeatureFilterNoResultsRow())
            }

            itemsResultsLive.value = results
        }
    }

    fun openFilter(filter: FilterForDrugClassType?) {
        openedFilter.value = filter
    }

    fun menuFilters(): LiveData<List<MenuFilterRow>> {
        return menuFiltersLive
    }

    /**
     * filters!! throws if setup() has not run or the class gave no filters. A Unique filter with
     * selections becomes one selected row for each chosen feature, named after that feature and
     * with count 0, so two chosen features give two rows. Any other filter gives one row with its
     * own name, selection flag and count.
     */
    private fun setupItemsMenu() {
        val list = ArrayList<MenuFilterRow>()

        filters!!.forEach { filter ->
            if (filter.filterType == FilterTypeForFeatureType.Unique && filter.hasSelectedFeaturesForFilter) {
                filter.availableFeatures.forEach {
                    if (it.isSelectedForFilter) {
                        list.add(MenuFilterRow(it.displayNamePlural.toString(), true, 0, filter))
                    }
                }
            } else {
                list.add(MenuFilterRow(
                    filter.displayNamePlural.toString(),
                    filter.hasSelectedFeaturesForFilter,
                    filter.countOfSelectedFeaturesForFilter,
                    filter
                ))
            }
        }

        menuFiltersLive?.value = list
    }
}
