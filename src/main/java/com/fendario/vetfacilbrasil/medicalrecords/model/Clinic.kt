/*
 * Parse subclass mapped to the "Clinic" class, exposing its optional "name" column through the
 * VETParseObject helpers. ClinicList loads these rows in name order.
 */
package com.fendario.vetfacilbrasil.medicalrecords.model

import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.parse.ParseClassName

/**
 * The [Clinic] object.
 */
@ParseClassName("Clinic")
class Clinic: VETParseObject() {

    private val TAG = "MedicalRecords - Clinic"

    /**
     * The name.
     */
    var name: String?
        get() = nullableString("name")
        set(value) = setNullableString("name", value)
}
