/*
 * Wraps a single non-null custom drug dosage in a mutable property.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosage

class RowCustomDosage(var dosage: CustomDrugDosage)
