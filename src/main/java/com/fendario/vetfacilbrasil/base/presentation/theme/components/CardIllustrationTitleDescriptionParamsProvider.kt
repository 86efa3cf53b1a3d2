/*
 * Supplies one sample set of card parameters to Compose previews: a drawable, a background colour,
 * a title and a description.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.fendario.vetfacilbrasil.base.R

class CardIllustrationTitleDescriptionParamsProvider : PreviewParameterProvider<CardIllustrationTitleDescriptionParams> {
    /**
     * The trailing null is positional and so fills the constructor's fifth parameter; Kotlin
     * allows this only because the named arguments before it are in their declared order.
     */
    override val values: Sequence<CardIllustrationTitleDescriptionParams> = sequenceOf(
        CardIllustrationTitleDescriptionParams(
            imageResId = R.drawable.ic_dog_circle,
            color = (Color(0xFFC2FFFA)),
            title = "Compartilhe experiências",
            description = "Conte-nos sua experiência clínica com esse produto e fortaleça o conhecimento",
            null,
        )
    )
}
