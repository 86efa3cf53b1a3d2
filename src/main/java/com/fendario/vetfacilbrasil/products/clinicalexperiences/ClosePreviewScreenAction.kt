/*
 * Wraps the view model's closePreviewScreen call as a plain () -> Unit, so it can be passed as a
 * callback.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceRegisterViewModel

class ClosePreviewScreenAction(
    private val viewModel: ClinicalExperienceRegisterViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.closePreviewScreen()
    }
}
