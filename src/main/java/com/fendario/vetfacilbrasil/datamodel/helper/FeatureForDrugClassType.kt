package com.fendario.vetfacilbrasil.datamodel.helper

import android.net.Uri
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany
import com.fendario.vetfacilbrasil.datamodel.CDFeature
import java.lang.ref.WeakReference
import java.util.Comparator

/**
 * A helper class for CDFeatures related to Drug Classes or CDDrugCompany with amendments
 */
class FeatureForDrugClassType {
    /**
     * Mutable selection state, counted and reset by the owning filter.
     */
    var isSelectedForFilter: Boolean = false
    /**
     * Weak back-reference to the owning filter, which holds this feature strongly; once the filter
     * is collected, nameForTracker returns null.
     */
    val filter: WeakReference<FilterForDrugClassType>
    val featureId: String?
    val internalName: String?
    val displayNameSingular: String?
    val displayNamePlural: String?
    private val iconImageSelectedURL: String?
    private val iconImageUnselectedURL: String?

    /**
     * Returns a URI from the internal URL of the selected icon image
     */
    val iconImageSelectedUri: Uri?
        get() = if (!iconImageSelectedURL.isNullOrEmpty()) {
            // Only a non-empty URL is converted; null or empty gives a null Uri.
            VETUtil.uriForHttps(httpsUrl = iconImageSelectedURL)
        } else {
            null
        }

    /**
     * Returns a URI from the internal URL of the unselected icon image
     */
    val iconImageUnselectedUri: Uri?
        get() = if (!iconImageUnselectedURL.isNullOrEmpty()) {
            VETUtil.uriForHttps(httpsUrl = iconImageUnselectedURL)
        } else {
            null
        }

    /**
     * Returns a name for a tracker for a feature of a CDDrugClass, formatted as featureTypeId|featureId
     */
    val nameForTracker: String?
        get() {
            // Example: featureTypeId " form" and featureId "7 " give "form|7"; either part null or
            // empty gives null.
            filter.get()?.let { drugClassFeatureType ->
                val drugClassFeatureTypeName = drugClassFeatureType.featureTypeId ?: return null
                val drugClassFeatureID = featureId ?: return null
                return if (drugClassFeatureTypeName.isNotEmpty() && drugClassFeatureID.isNotEmpty()) {
                    "${drugClassFeatureTypeName.trim()}|${drugClassFeatureID.trim()}"
                } else {
                    null
                }
            }
            return null
        }

    /**
     * Creates a helper class with data of CDFeature desired
     */
    constructor(weakFilter: WeakReference<FilterForDrugClassType>, feature: CDFeature) {
        this.filter = weakFilter
        this.featureId = feature.featureId
        this.internalName = feature.internalName
        this.displayNameSingular = feature.displayNameSingular
        this.displayNamePlural = feature.displayNamePlural
        this.iconImageSelectedURL = feature.iconImageSelectedURL
        this.iconImageUnselectedURL = feature.iconImageUnselectedURL
    }

    /**
     * Creates a helper class with data of CDDrugCompany desired
     */
    constructor(weakFilter: WeakReference<FilterForDrugClassType>, drugCompany: CDDrugCompany) {
        this.filter = weakFilter
        // The numeric company id becomes the string featureId, so company features share the
        // tracker format with CDFeature ones.
        this.featureId = drugCompany.drugCompanyId.toString()
        this.internalName = drugCompany.drugCompanyName
        // The company name fills all three name fields, and companies carry no icons.
        this.displayNameSingular = drugCompany.drugCompanyName
        this.displayNamePlural = drugCompany.drugCompanyName
        this.iconImageSelectedURL = null
        this.iconImageUnselectedURL = null
    }

    /**
     * Compare 2 FeatureForDrugClassType by displayNamePlural in a case-insensitive way
     */
    class FeatureForDrugClassTypeDisplayNamePluralComparator: Comparator<FeatureForDrugClassType> {
        override fun compare(o1: FeatureForDrugClassType, o2: FeatureForDrugClassType): Int {
            val plural1 = o1.displayNamePlural ?: ""
            val plural2 = o2.displayNamePlural ?: ""
            // A new collator is built on every comparison; null plural names compare as empty
            // strings.
            val collator = VETUtil.localizedCaseInsensitiveCollator()
            return collator.compare(plural1, plural2)
        }
    }

}
