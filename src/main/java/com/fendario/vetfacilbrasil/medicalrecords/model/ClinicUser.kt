/*
 * Parse subclass for the "ClinicUser" class, which links a ParseUser to a Clinic with an accepted
 * flag. ClinicList filters these rows by user, accepted and isDeleted to pick a user's clinics.
 * Name and email are publicly writable, while accepted, user and clinic have private setters.
 */
package com.fendario.vetfacilbrasil.medicalrecords.model

import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullBoolean
import com.fendario.vetfacilbrasil.parse.nullableParseObject
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableBoolean
import com.fendario.vetfacilbrasil.parse.setNullableParseObject
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.parse.ParseClassName
import com.parse.ParseUser

@ParseClassName("ClinicUser")
class ClinicUser : VETParseObject() {

    private val TAG = "MedicalRecords - ClinicUser"

    var name: String?
        get() = nullableString("name")
        set(value) = setNullableString("name", value)
    var email: String?
        get() = nullableString("email")
        set(value) = setNullableString("email", value)
    /**
     * Reads "accepted" through nonNullBoolean, so the property is a non-null Boolean even though
     * it is written with setNullableBoolean.
     */
    var isAccepted: Boolean
        get() = nonNullBoolean("accepted")
        private set(value) = setNullableBoolean("accepted", value)
    var user: ParseUser?
        get() = nullableParseObject("user") as? ParseUser
        private set(value) = setNullableParseObject("user", value)
    var clinic: Clinic?
        get() = nullableParseObject("clinic") as? Clinic
        private set(value) = setNullableParseObject("clinic", value)
}
