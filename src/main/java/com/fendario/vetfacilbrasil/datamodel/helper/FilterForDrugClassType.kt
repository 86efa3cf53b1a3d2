package com.fendario.vetfacilbrasil.datamodel.helper

import android.net.Uri
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany
import com.fendario.vetfacilbrasil.datamodel.CDFeature
import com.fendario.vetfacilbrasil.datamodel.CDFeatureType
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Comparator

/**
 * A helper class for CDFeatureTypes related to Drug Classes or CDDrugCompany with amendments
 */
class FilterForDrugClassType {
    /**
     * Features are owned here; each gets a weak reference back to this filter.
     */
    private val _availableFeatures = arrayListOf<FeatureForDrugClassType>()
    val featureTypeId: String?
    val internalName: String?
    val displayNameSingular: String?
    val displayNamePlural: String?
    val nameForAllOption: String?
    val nameForFilterView: String?
    val descriptionText: String?
    val filterType: FilterTypeForFeatureType
    val sortSequence: Int?

    private val iconImageAllSelectedURL: String?
    private val iconImageAllUnselectedURL: String?
    companion object {
        // Sentinel featureTypeId marking the synthetic company filter, checked by
        // isDrugCompanyFilter.
        private const val featureTypeIdForCompanyFilter = "HARDCODE_COMPANY_FEATURE_TYPE"
    }

    /**
     * Returns the list of available features, sorted alphabetically in a case-insensitive way
     */
    val availableFeatures: List<FeatureForDrugClassType>
        get() {
            // Every read sorts the backing list in place; the returned read-only view still
            // reflects later adds and clears.
            _availableFeatures.sortWith(FeatureForDrugClassType.FeatureForDrugClassTypeDisplayNamePluralComparator())
            return Collections.unmodifiableList(_availableFeatures)
        }

    /**
     * Return true if the filter has features selected. useful for displaying filter indicator on a button for example.
     */
    val hasSelectedFeaturesForFilter: Boolean
        get() = countOfSelectedFeaturesForFilter > 0

    /**
     * Returns the number of features selected for the filter.
     */
    val countOfSelectedFeaturesForFilter: Int
        get() = availableFeatures.filter { it.isSelectedForFilter }.size

    /**
     * Returns a URI from the internal URL of the image of a CDFeatureType
     */
    val iconImageAllSelectedUri: Uri?
        get() = if (!iconImageAllSelectedURL.isNullOrEmpty()) {
            VETUtil.uriForHttps(httpsUrl = iconImageAllSelectedURL)
        } else {
            null
        }

    /**
     * Returns a URI from the internal URL of the image of a CDFeatureType
     */
    val iconImageAllUnselectedUri: Uri?
        get() = if (!iconImageAllUnselectedURL.isNullOrEmpty()) {
            VETUtil.uriForHttps(httpsUrl = iconImageAllUnselectedURL)
        } else {
            null
        }

    /**
     * Return true if this filter is the drug company filter.
     */
    val isDrugCompanyFilter: Boolean
        get() = featureTypeId == featureTypeIdForCompanyFilter

    /**
     * Creates a helper class with data of CDFeatureType desired
     */
    constructor(featureType: CDFeatureType) {
        this.featureTypeId = featureType.featureTypeId
        this.internalName = featureType.internalName
        this.displayNameSingular = featureType.displayNameSingular
        this.displayNamePlural = featureType.displayNamePlural
        this.nameForAllOption = featureType.nameForAllOption
        this.nameForFilterView = featureType.nameForFilterView
        this.descriptionText = featureType.descriptionText
        // by default FilterType is Or
        this.filterType = FilterTypeForFeatureType.loadFromRawValue(rawValue = featureType.filterType)
            ?: FilterTypeForFeatureType.Or
        this.sortSequence = featureType.sortSequence
        this.iconImageAllSelectedURL = featureType.iconImageAllSelectedURL
        this.iconImageAllUnselectedURL = featureType.iconImageAllUnselectedURL
    }

    /**
     * Creates a helper class like if CDFeatureType has fixed data, for the drug company filter
     */
    constructor(companies: Boolean) {
        // The companies argument is never read; it only separates this constructor from the
        // CDFeatureType one. Labels here are fixed Portuguese text, not loaded data.
        this.featureTypeId = featureTypeIdForCompanyFilter
        this.internalName = "Filtro de Empresas/Marcas, por categoria"
        this.displayNameSingular = "Marca"
        this.displayNamePlural = "Marcas"
        this.nameForAllOption = null
        this.nameForFilterView = "Selecione as Marcas"
        this.descriptionText = null
        this.filterType = FilterTypeForFeatureType.Or
        // 1000 places this filter after every feature type with a smaller sortSequence, including
        // null ones, which count as 0.
        this.sortSequence = 1000
        this.iconImageAllSelectedURL = null
        this.iconImageAllUnselectedURL = null
    }

    /**
     * Add a CDFeature as a feature desired
     */
    fun addFeature(feature: CDFeature) {
        // Duplicates are not checked, so adding the same feature twice lists it twice.
        _availableFeatures.add(FeatureForDrugClassType(weakFilter = WeakReference(this), feature = feature))
    }

    /**
     * Add a CDDrugCompany as a feature desired
     */
    fun addFeature(drugCompany: CDDrugCompany) {
        _availableFeatures.add(FeatureForDrugClassType(weakFilter = WeakReference(this), drugCompany = drugCompany))
    }
    
    /**
     * Remove all available features
     */
    fun resetAvailableFeatures() {
        // Clearing also discards the selection state held by those features.
        _availableFeatures.clear()
    }

    /**
     * Mark all features internal false for selectedForFilter
     */
    fun markAvailableFeaturesAsUnselectedForFilter() {
        // Walks the backing list directly, so unlike availableFeatures it does not sort.
        for (feature in _availableFeatures) {
            feature.isSelectedForFilter = false
        }
    }

    /**
     * Compare 2 FilterForDrugClassType by sortSequence
     */
    class FilterForDrugClassTypeComparatorSortSequence: Comparator<FilterForDrugClassType> {
        override fun compare(o1: FilterForDrugClassType, o2: FilterForDrugClassType): Int {
            // A null sortSequence counts as 0; equal sequences compare as 0, leaving their order
            // to the sort used.
            val sort1: Int = o1.sortSequence ?: 0
            val sort2: Int = o2.sortSequence ?: 0
            return sort1.compareTo(sort2)
        }
    }

}
