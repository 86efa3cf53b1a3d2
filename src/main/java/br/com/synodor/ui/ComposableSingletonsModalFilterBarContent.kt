package br.com.synodor.ui

import androidx.compose.runtime.Composable

/**
 * onDismiss does nothing, so this content never closes itself.
 */
internal val modalFilterBarContentLambda1: @Composable () -> Unit = {
    ModalFilterBarContent(
        onDismiss = { }
    )
}
