/*
 * Shows a ToolbarSimpleBack titled "Solicitar " followed by the given title, and its click
 * finishes the passed activity to close the screen.
 */
package com.fendario.vetfacilbrasil.products.ui.requestcampaigns

import androidx.compose.runtime.Composable

import com.fendario.vetfacilbrasil.base.presentation.theme.components.ToolbarSimpleBack

internal class RequireLoginScreenTitle(private val title: String, private val activity: RequestCampaignsActivity) {
    @Composable
    operator fun invoke() {
        ToolbarSimpleBack(title = "Solicitar $title", click = {
            activity.finish()
        })
    }
}
