/*
 * Holds two texts, isHtml, hasCalc and an optional dosage; hasCalc has no default, so callers must
 * always pass it.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.datamodel.CDDrugDosage

class RowMultilineDark @JvmOverloads constructor (var primaryText: String?, var secondaryText: String?, var isHtml: Boolean = false, var hasCalc: Boolean, var drugDosage: CDDrugDosage? = null)
