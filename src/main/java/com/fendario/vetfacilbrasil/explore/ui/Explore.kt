package com.fendario.vetfacilbrasil.explore.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Renders Explore.Header with an empty content lambda.
 */
@Preview
@Composable
fun PreviewExplore() {
   Explore.Header {

   } }
