package com.fendario.vetfacilbrasil.products.clinicalexperiences

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.synodor.components.CircularIndeterminateProgressBar

/** Spinner shown while the clinical experience loads. */
@Composable
internal fun Loader() = CircularIndeterminateProgressBar(isLoaded = true)

/** Shown when no clinical experience has the requested objectId. */
@Composable
internal fun NotFound() = Text(
    text = "Experiência clínica não encontrada.",
    modifier = Modifier.fillMaxWidth().padding(16.dp),
    color = Color(0xFF444444),
    textAlign = TextAlign.Center
)
