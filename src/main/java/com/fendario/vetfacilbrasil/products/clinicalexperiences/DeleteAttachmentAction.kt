/*
 * Adapts attachment deletion to a one-argument function; the nullable attachment id goes to the
 * view model unchanged.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceRegisterViewModel

class DeleteAttachmentAction(
    private val viewModel: ClinicalExperienceRegisterViewModel
) : (String?) -> Unit {
    override fun invoke(attachmentId: String?) = viewModel.deleteAttachment(attachmentId)
}
