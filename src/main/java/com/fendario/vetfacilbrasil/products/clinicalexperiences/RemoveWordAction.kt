/*
 * Forwards word removal to the view model; textField and newValue are asserted with !!, so a null
 * in either throws, while oldValue may be null.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceRegisterViewModel

class RemoveWordAction(
    private val viewModel: ClinicalExperienceRegisterViewModel
) : (String?, String?, String?) -> Unit {
    override fun invoke(textField: String?, oldValue: String?, newValue: String?) {
        viewModel.removeWord(textField!!, oldValue, newValue!!)
    }
}
