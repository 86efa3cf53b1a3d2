/*
 * Holds a reusable composable lambda that shows MainHeader, passing an empty trailing lambda.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$MainHeaderKt` {
    val lambda_1: @Composable () -> Unit = { MainHeader { } }
}
