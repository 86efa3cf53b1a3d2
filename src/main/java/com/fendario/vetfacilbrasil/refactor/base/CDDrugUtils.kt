/*
 * Turns a drug's sorted dosage list into display rows, one row per dosage, and strips legal
 * symbols from drug names. format walks drugDosagesSortedArray in order, taking a section title
 * from each dosage's group and a subsection from its subgroup. A title is set on a row only when
 * it differs from the previous row's, so a run of rows shows each header once. For each group it
 * counts dosages marked for each animal type. When a group of more than one dosage applies wholly
 * to one type or to both, the type names go into the section title instead of each row's primary
 * text.
 */
package com.fendario.vetfacilbrasil.refactor.base

import com.fendario.vetfacilbrasil.common.VETAnimalType
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDDrugDosage
import java.util.Locale

class CDDrugUtils {

    companion object {

        // Replaces registered, copyright and trademark symbols with spaces, collapses double spaces and trims
        fun removeInvalidCharsFromDrugName(drugName: String?): String? {

            // A null name stays null through the safe calls and is returned as null.
            var s: String? = drugName
            s = s?.replace("®", " ")
            s = s?.replace("©", " ")
            s = s?.replace("™", " ")
            // A single pass collapses pairs only, so a symbol between spaces leaves "A   B" with
            // three spaces, which becomes "A  B".
            s = s?.replace("  ", " ")
            s = s?.trim()

            return s
        }

        // Formatting

        fun format(drug: CDDrug): ArrayList<CDDrugDosagesFormatted> {

            val dosFormatted = ArrayList<CDDrugDosagesFormatted>()

            // An empty dosage list yields an empty result.
            if (drug.drugDosagesSortedArray.size > 0) {

                var lastSection: String? = null
                var lastSubSection: String? = null

                for (d in drug.drugDosagesSortedArray) {
                    val dosageFormatted = CDDrugDosagesFormatted()

                    // A null or blank group falls back to this title.
                    var section = "Doses"
                    // Sections
                    val dosageGroup = d.dosageGroup
                    if (dosageGroup != null && dosageGroup.trim().length > 0) {
                        section = dosageGroup.trim()
                    }

                    // Group matching treats null as "" but does not trim, so a group of " " and a
                    // null group show the same title yet count as different groups.
                    val dosageGroupTitle = dosageGroup ?: ""

                    // Verify group contents
                    val dosGroup = ArrayList<CDDrugDosage>()
                    val dosTipo1 = ArrayList<CDDrugDosage>()
                    val dosTipo2 = ArrayList<CDDrugDosage>()
                    // The whole list is rescanned for every dosage, so each row of a group
                    // recomputes the same counts and gets the same section.
                    for (dd in drug.drugDosagesSortedArray) {
                        if ((dd.dosageGroup ?: "") == dosageGroupTitle) {
                            dosGroup.add(dd)
                            if (dd.animalType1Dosage)
                                dosTipo1.add(dd)
                            if (dd.animalType2Dosage)
                                dosTipo2.add(dd)
                        }
                    }

                    var putAnimalTypeInDosageGroup = false
                    // A group with one dosage never gets animal types in its title, so that row
                    // keeps its primary text.
                    if (dosGroup.size > 1) {

                        // Example: three dosages in a group, all type-1 only, append " - " plus
                        // the type-1 plural name, unless the title already contains it, ignoring
                        // case.
                        if (dosTipo1.size > 0 && dosTipo2.size == 0 && dosGroup.size == dosTipo1.size) {
                            if (!section.lowercase(Locale.ROOT)
                                    .contains(VETAnimalType.type1.typeNamePlural.lowercase(Locale.ROOT))
                            ) {
                                section = section + " - " + VETAnimalType.type1.typeNamePlural
                            }
                            putAnimalTypeInDosageGroup = true
                        } else if (dosTipo1.size == 0 && dosTipo2.size > 0 && dosGroup.size == dosTipo2.size) {
                            if (!section.lowercase(Locale.ROOT)
                                    .contains(VETAnimalType.type2.typeNamePlural.lowercase(Locale.ROOT))
                            ) {
                                section = section + " - " + VETAnimalType.type2.typeNamePlural
                            }
                            putAnimalTypeInDosageGroup = true
                        } else if (dosTipo1.size > 0 && dosTipo2.size > 0 && dosGroup.size == dosTipo1.size && dosGroup.size == dosTipo2.size) {
                            // if every dosage of the group applies to both animal types..
                            if (!(section.lowercase(Locale.ROOT)
                                    .contains(VETAnimalType.type1.typeNamePlural.lowercase(Locale.ROOT)) && section.lowercase(
                                    Locale.ROOT
                                )
                                    .contains(VETAnimalType.type2.typeNamePlural.lowercase(Locale.ROOT)))
                            ) {
                                // Both plural names are appended only when the title does not
                                // already contain both of them.
                                section =
                                    section + " - " + VETAnimalType.type1.typeNamePlural + " e " + VETAnimalType.type2.typeNamePlural
                            }
                            putAnimalTypeInDosageGroup = true
                        }
                    }

                    // Subsections
                    var subsection = "Recomendado"
                    val subGrupoDosagem = d.dosageSubGroup
                    if (subGrupoDosagem != null && subGrupoDosagem.trim().length > 0) {
                        subsection = subGrupoDosagem.trim()
                    }

                    // Section titles
                    if (lastSection != section) {
                        // A new section clears lastSubSection, so the subsection header repeats
                        // under it even if the name is unchanged.
                        lastSection = section
                        dosageFormatted.section = section
                        // Restart subsection titles
                        lastSubSection = null
                    }
                    // Subsection titles
                    if (lastSubSection == null || lastSubSection != subsection) {
                        lastSubSection = subsection
                        dosageFormatted.subSection = subsection
                    }

                    // animal type
                    if (!putAnimalTypeInDosageGroup) {
                        // When the animal types are already in the section title, primaryText
                        // stays unset.
                        dosageFormatted.primaryText = d.listOfAnimalTypeDrug
                    }

                    // Dosage value and unit
                    val dosage = d.formattedDrugDosageAndReferenceValue

                    dosageFormatted.secondaryText = dosage

                    dosFormatted.add(dosageFormatted)
                }
            }

            return dosFormatted
        }
    }
}
