/*
 * Holds one user-defined drug dosage as a Parse object, where every property reads and writes a
 * named Parse field through the nullable/non-null helper extensions. The typed getters feed
 * formatting methods that build display text: an animal list, a dose range with unit, and a
 * reference quantity. getFormattedCustomDrugDosageAndReferenceValue joins the last two.
 * getCanLinkDosageCalculator tells from the reference unit whether the dose is per kilogram.
 */
package com.fendario.vetfacilbrasil.customdrugdosage.model

import com.fendario.vetfacilbrasil.common.VETAnimalType
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullBoolean
import com.fendario.vetfacilbrasil.parse.nonNullDouble
import com.fendario.vetfacilbrasil.parse.nonNullInteger
import com.fendario.vetfacilbrasil.parse.nullableParseObject
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableBoolean
import com.fendario.vetfacilbrasil.parse.setNullableDouble
import com.fendario.vetfacilbrasil.parse.setNullableInteger
import com.fendario.vetfacilbrasil.parse.setNullableParseObject
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.parse.ParseClassName
import com.parse.ParseUser
import java.text.NumberFormat

@ParseClassName("CustomDrugDosage")
class CustomDrugDosage : VETParseObject {

    private val TAG = "CustomDrugDosage"

    /**
     * user, content and contentApp are private and are set only by the second constructor.
     */
    private var user: ParseUser?
        get() = nullableParseObject("user") as? ParseUser
        set(value) = setNullableParseObject("user", value)
    private var content: String?
        get() = nullableString("content")
        set(value) = setNullableString("content", value)
    private var contentApp: String?
        get() = nullableString("contentApp")
        set(value) = setNullableString("contentApp", value)
    /**
     * The setter is private, so itemId can be assigned only at construction.
     */
    var itemId: Int
        get() = nonNullInteger("itemId")
        private set(value) = setNullableInteger("itemId", value)
    var dosageGroup: String?
        get() = nullableString("dosageGroup")
        private set(value) = setNullableString("dosageGroup", value)
    var dosageSubGroup: String?
        get() = nullableString("dosageSubGroup")
        set(value) = setNullableString("dosageSubGroup", value)
    var animalType1Dosage: Boolean
        get() = nonNullBoolean("animalType1Dosage")
        set(value) = setNullableBoolean("animalType1Dosage", value)
    var animalType2Dosage: Boolean
        get() = nonNullBoolean("animalType2Dosage")
        set(value) = setNullableBoolean("animalType2Dosage", value)
    var minDosage: Double
        get() = nonNullDouble("minDosage")
        set(value) = setNullableDouble("minDosage", value)
    var maxDosage: Double
        get() = nonNullDouble("maxDosage")
        set(value) = setNullableDouble("maxDosage", value)
    var dosageUnitOfMeasure: String?
        get() = nullableString("dosageUnitOfMeasure")
        set(value) = setNullableString("dosageUnitOfMeasure", value)
    var referenceValue: Double
        get() = nonNullDouble("referenceValue")
        set(value) = setNullableDouble("referenceValue", value)
    var referenceUnitOfMeasure: String?
        get() = nullableString("referenceUnitOfMeasure")
        set(value) = setNullableString("referenceUnitOfMeasure", value)
    var dosageInterval: String?
        get() = nullableString("dosageInterval")
        set(value) = setNullableString("dosageInterval", value)
    var treatmentDuration: String?
        get() = nullableString("treatmentDuration")
        set(value) = setNullableString("treatmentDuration", value)
    var dosageNotes: String?
        get() = nullableString("dosageNotes")
        set(value) = setNullableString("dosageNotes", value)

    /**
     * The Parse SDK needs a public no-argument constructor to create registered subclasses when it
     * loads objects.
     */
    constructor() : super()

    /**
     * Seeds a new record for the given user. The content type and group are fixed, and the dose
     * values are left for later assignment.
     */
    constructor(user: ParseUser, itemId: Int) : super() {
        this.user = user
        this.content = "item"
        this.contentApp = VETAppControl.getAppContentType()
        this.itemId = itemId
        this.dosageGroup = "Minhas doses"
    }

    /**
     * Returns both plural names joined with " e " when both flags are set, one name when one is
     * set, and an empty string when neither is.
     */
    fun getListOfCustomDrugDosageAnimals(): String {
        var animalsListOfString = ""
        if (animalType1Dosage && animalType2Dosage) {
            animalsListOfString = VETAnimalType.type1.getTypeNamePlural() + " e " + VETAnimalType.type2.getTypeNamePlural()
        } else if (animalType1Dosage) {
            animalsListOfString = VETAnimalType.type1.getTypeNamePlural()
        } else if (animalType2Dosage) {
            animalsListOfString = VETAnimalType.type2.getTypeNamePlural()
        }
        return animalsListOfString
    }

    /**
     * Uses the device locale with up to 3 decimals. Example: min 0.5, max 1.25, unit "mg" gives
     * "0.5 - 1.25 mg", or "0,5 - 1,25 mg" in a Portuguese locale.
     */
    fun getFormattedCustomDrugDosage(): String {
        val formatter = NumberFormat.getNumberInstance()
        formatter.minimumIntegerDigits = 1
        formatter.minimumFractionDigits = 0
        formatter.maximumFractionDigits = 3

        var dosageDescription : String = formatter.format(minDosage)
        val maxDosageDescription: String = formatter.format(maxDosage)

        if(minDosage == maxDosage){
            // A single value that rounds to "0" (0.0, or even 0.0001 at 3 decimals) is blanked, so
            // only the unit, or nothing, remains.
            if(dosageDescription == "0") {
                dosageDescription = ""
            }
        }else{
            dosageDescription += " - $maxDosageDescription"
        }

        val dosageCompleteDescription = "$dosageDescription ${dosageUnitOfMeasure ?: ""}"

        // trim drops the space left over by an empty range or a null unit.
        return dosageCompleteDescription.trim()
    }

    /**
     * A zero reference gives "". Otherwise Double's own toString is used rather than the locale
     * formatter, so 10.0 with "kg" becomes "10.0 kg".
     */
    fun getFormattedCustomDrugReferenceValue(): String {
        if (referenceValue == 0.0) {
            return ""
        }
        val referenceUnitOfMeasurePhrase = "${this.referenceValue} ${referenceUnitOfMeasure ?: ""}"
        return referenceUnitOfMeasurePhrase.trim()
    }

    fun getFormattedCustomDrugDosageAndReferenceValue(): String {
        val formattedValue = getFormattedCustomDrugDosage()
        // When getVetValue yields null for the dose text, it is returned without a reference.
        if (formattedValue.getVetValue() == null) {
            return formattedValue
        }
        var content = formattedValue

        //se o referenceValue for valido, concatena a reference ao content
        val formattedReference = getFormattedCustomDrugReferenceValue()
        if (formattedReference.getVetValue() != null) {
            // A reference of exactly 1 shows only its unit. Example: "5 mg" becomes "5 mg / kg",
            // while 10.0 kg gives "5 mg / 10.0 kg".
            if(referenceValue == 1.0){
                content += " / ${referenceUnitOfMeasure ?: ""}"

            }else{
                content +=" / $formattedReference"

            }
        }
        return content
    }

    fun getCanLinkDosageCalculator(): Boolean{
        // True only when the reference unit, after getVetValue, equals "kg" ignoring case. A null
        // unit or null result gives false.
        return referenceUnitOfMeasure?.getVetValue()?.equals("kg",ignoreCase = true)?: false
    }
}
