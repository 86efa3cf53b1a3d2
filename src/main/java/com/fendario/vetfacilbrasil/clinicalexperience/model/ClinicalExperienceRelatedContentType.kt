/*
 * Lists the six kinds of content a clinical experience can link to, each with Portuguese singular
 * and plural labels and a loader that maps a numeric id to a data-model item. Only Product,
 * Disease and Breed resolve ids, through CDDrug, CDDisease and CDBreed. The other three return
 * null for every id, so ClinicalExperienceRelatedContent.item stays null for them.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

import com.fendario.vetfacilbrasil.datamodel.CDBreed
import com.fendario.vetfacilbrasil.datamodel.CDDisease
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDItem

enum class ClinicalExperienceRelatedContentType {
    /**
     * Product is also the initial type held by ClinicalExperienceRelatedContent before a
     * constructor sets it.
     */
    Product {
        override val nameSingular = "Produto"
        override val namePlural = "Produtos"
        override fun itemFromId(itemId: Int): CDItem? = CDDrug.loadWithId(itemId)
    },
    Disease {
        override val nameSingular = "Doença"
        override val namePlural = "Doenças"
        override fun itemFromId(itemId: Int): CDItem? = CDDisease.loadWithId(itemId)
    },
    Breed {
        override val nameSingular = "Raça"
        override val namePlural = "Raças"
        override fun itemFromId(itemId: Int): CDItem? = CDBreed.loadWithId(itemId)
    },
    /**
     * Symptom, Exam and Specie have no backing items, so they ignore the id they are given.
     */
    Symptom {
        override val nameSingular = "Sintoma"
        override val namePlural = "Sintomas"
        override fun itemFromId(itemId: Int): CDItem? = null
    },
    Exam {
        override val nameSingular = "Exame"
        override val namePlural = "Exames"
        override fun itemFromId(itemId: Int): CDItem? = null
    },
    Specie {
        override val nameSingular = "Espécie"
        override val namePlural = "Espécies"
        override fun itemFromId(itemId: Int): CDItem? = null
    };

    // Display names of the content type
    abstract val nameSingular: String
    abstract val namePlural: String

    // Loads the item with the given id, or null when the type has no items
    abstract fun itemFromId(itemId: Int): CDItem?
}
