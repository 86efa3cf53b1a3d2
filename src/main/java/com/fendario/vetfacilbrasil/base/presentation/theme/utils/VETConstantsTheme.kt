package com.fendario.vetfacilbrasil.base.presentation.theme.utils

/**
 * Lower-case species names that the animal theme helpers match against: animalType1 gets the dog
 * icon and colours, animalType2 the cat ones.
 */
object VETConstantsTheme {
    const val animalType1 = "cão"
    const val animalType2 = "gato"
}
