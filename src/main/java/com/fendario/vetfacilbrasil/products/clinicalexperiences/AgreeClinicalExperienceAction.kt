/*
 * Wraps the register view model's agree call as a no-argument function value, so callers just
 * invoke it.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceRegisterViewModel

class AgreeClinicalExperienceAction(
    private val viewModel: ClinicalExperienceRegisterViewModel
) : () -> Unit {
    override fun invoke() = viewModel.agreeClinicalExperience()
}
