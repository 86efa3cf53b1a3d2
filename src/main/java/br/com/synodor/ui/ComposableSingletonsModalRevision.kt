package br.com.synodor.ui

import androidx.compose.runtime.Composable

/**
 * onDismiss is a no-op, so this modal stays open.
 */
internal val modalRevisionLambda1: @Composable () -> Unit = {
    ModalRevision(onDismiss = {})
}
