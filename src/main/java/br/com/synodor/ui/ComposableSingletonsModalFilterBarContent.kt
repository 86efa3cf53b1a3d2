package br.com.synodor.ui

import androidx.compose.runtime.Composable

/**
 * onClick does nothing, so this content never closes itself.
 */
internal val modalFilterBarContentLambda1: @Composable () -> Unit = {
    ModalFilterBarContent(
        onClick = { }
    )
}
