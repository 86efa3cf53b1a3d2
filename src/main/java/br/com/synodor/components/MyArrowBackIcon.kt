package br.com.synodor.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Back arrow of the zoomed-image toolbar.
 */
val MyArrowBackIcon: ImageVector
    get() = Icons.Filled.ArrowBack
