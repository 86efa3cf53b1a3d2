package br.com.synodor.ui

import androidx.compose.runtime.Composable

/**
 * onClick is a no-op, so this modal stays open.
 */
internal val modalRevisionLambda1: @Composable () -> Unit = {
    ModalRevision(onClick = {})
}
