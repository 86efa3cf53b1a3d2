/*
 * Provides a prebuilt lambda with a LazyItemScope receiver, so it can be used as a lazy list item.
 * The lambda renders ClinicalExperiencesRegister with fixed arguments.
 */
package br.com.synodor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import br.com.synodor.data.ClinicalExperiencesWordsDataClass

/**
 * Every callback is an empty lambda, and the animal list and word data start empty. Input
 * therefore never reaches outside the register, and isEdit set to false requests the non-edit
 * form.
 */
internal val clinicalExperiencesRegisterLambda1: @Composable LazyItemScope.() -> Unit = {
    ClinicalExperiencesRegister(
        "",
        name = "Bravecto",
        onClickAddRegister = { },
        isEdit = false,
        listOfPossibleAnimals = arrayListOf(),
        onClickSelectedExperiences = { },
        listOfWords = ClinicalExperiencesWordsDataClass(),
        onValueChangeAnimal = { },
        onValueChangeExperiences = { },
        onValueChangeValueWeight = { },
        onValueChangeSeveralPostologyStartAndEnd = { _, _, _ -> },
        onValueChangeSendToClinicalExperiences = { _, _ -> },
        onValueChangeValueIsHead = { },
        onValueChangeSelectedExperiences = { _, _ -> },
        onDismiss = { }
    )
}
