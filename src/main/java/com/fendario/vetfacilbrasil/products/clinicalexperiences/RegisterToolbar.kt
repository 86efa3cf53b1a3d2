/*
 * Draws the register screen's cancel toolbar, with a divider under it; the title depends on
 * whether an object id was given.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import br.com.synodor.components.ToolbarCancel

internal class RegisterToolbar(
    private val objectId: String?,
    private val activity: ClinicalExperiencesRegisterActivity,
) {

    @Composable
    operator fun invoke() {
        // A null objectId means a new experience, so the title reads "Escrever"; any id switches
        // it to "Editar".
        ToolbarCancel(
            label = if (objectId == null) "Escrever experiência" else "Editar experiência",
            btnLabel = "cancelar",
            onClick = { activity.finish() }
        )
        Divider(color = Color(0xFFDDDDDD), thickness = 1.dp)
    }
}
