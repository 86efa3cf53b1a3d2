/*
 * Callbacks a clinical experience card raises: delete, favorite and edit by id, read more with
 * full data.
 */
package br.com.synodor.ui

import br.com.synodor.data.ClinicalExperiencesDataClass

interface OnClickClinicalExperiencesCard {
    fun onClickDelete(objectId: String)
    fun onClickFavorite(objectId: String)
    fun onClickEdit(objectId: String)
    fun onClickReadMore(data: ClinicalExperiencesDataClass)
}
