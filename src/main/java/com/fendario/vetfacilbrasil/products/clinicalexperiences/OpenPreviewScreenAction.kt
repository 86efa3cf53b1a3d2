/*
 * Turns the view model's preview navigation into a no-argument function value that screen code can
 * call.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceRegisterViewModel

class OpenPreviewScreenAction(
    private val viewModel: ClinicalExperienceRegisterViewModel
) : () -> Unit {
    override fun invoke() = viewModel.openPreviewScreen()
}
