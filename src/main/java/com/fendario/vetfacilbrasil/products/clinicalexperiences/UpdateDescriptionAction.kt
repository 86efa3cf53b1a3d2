/*
 * Adapts description edits to a one-argument function; the nullable text passes to the view model
 * as is.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceRegisterViewModel

class UpdateDescriptionAction(private val viewModel: ClinicalExperienceRegisterViewModel) :
    (String?) -> Unit {
    override fun invoke(text: String?) = viewModel.updateDescription(text)
}
