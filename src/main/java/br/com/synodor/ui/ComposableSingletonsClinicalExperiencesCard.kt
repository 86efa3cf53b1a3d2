/*
 * Holds two top-level composable lambdas that draw outlined Material icons in one shared teal
 * tint: an edit icon and a delete icon, each with its own accessibility description.
 */
package br.com.synodor.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * As a top-level val, this lambda is created once and every user shares the same instance.
 */
internal val clinicalExperiencesCardLambda1: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Edit,
        contentDescription = "Editar",
        tint = Color(0xFF00C4B4)
    )
}

/**
 * Pairs with the edit icon above and uses the same tint value.
 */
internal val clinicalExperiencesCardLambda2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Delete,
        contentDescription = "Deletar",
        tint = Color(0xFF00C4B4)
    )
}
