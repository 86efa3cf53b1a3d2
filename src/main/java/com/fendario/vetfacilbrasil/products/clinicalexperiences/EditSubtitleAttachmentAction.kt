/*
 * Exposes subtitle editing as a two-argument function; the nullable attachment id and new subtitle
 * reach the view model unchanged, in that order.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceRegisterViewModel

class EditSubtitleAttachmentAction(
    private val viewModel: ClinicalExperienceRegisterViewModel
) : (String?, String?) -> Unit {
    override fun invoke(attachmentId: String?, subtitle: String?) =
        viewModel.editSubtitleAttachment(attachmentId, subtitle)
}
