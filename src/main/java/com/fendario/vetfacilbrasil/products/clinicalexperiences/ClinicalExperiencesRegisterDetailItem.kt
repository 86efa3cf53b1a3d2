/*
 * Builds the read-only detail view of the clinical experience held by the activity's view model.
 * The composable maps that experience into a ClinicalExperiencesDataClass for
 * ModalClinicalExperiencesContent. The activity's helpers turn attachments and related word lists
 * into display form. A preview callback sends a tapped attachment URL either to an external PDF
 * viewer or to the in-app image zoom screen.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import br.com.synodor.data.ClinicalExperiencesDataClass
import br.com.synodor.data.ClinicalExperiencesWordsDataClass
import br.com.synodor.ui.ModalClinicalExperiencesContent

import org.joda.time.format.DateTimeFormat

/**
 * Holds only the activity; every value shown is read from activity.viewModel when the item is
 * composed.
 */
class ClinicalExperiencesRegisterDetailItem(
    private val activity: ClinicalExperiencesRegisterActivity
) {

    @Composable
    fun LazyItemScope.Content() {
        // Author fields go through safe calls, so a missing author gives a null name and thumbnail
        // and isSpeaker false. mediaURL is the first attachment's file URL, or null when there are
        // no attachments.
        activity.viewModel.clinicalExperience.let { ce ->
            ModalClinicalExperiencesContent(
                hideAuthor = true,
                clinicalExperience = ClinicalExperiencesDataClass(
                    objectId = "",
                    isAuthor = ce.canCurrentUserEditThisContent,
                    author = ce.author?.name,
                    crmv = "CRMV ${ce.author?.crmv}/${ce.author?.crmvStateId}",
                    isSpeaker = ce.author?.verified ?: false,
                    authorURL = ce.author?.thumbnailURL?.toString(),
                    title = ce.title,
                    publishAt = ce.publishedAt.toString(DateTimeFormat.longDate()),
                    mediaCount = ce.attachments.size,
                    mediaURL = if (ce.attachments.isEmpty()) null else ce.attachments.first().file?.url,
                    body = ce.text,
                    attachments = activity.getAttachments(ce.attachments),
                    words = ClinicalExperiencesWordsDataClass(
                        relatedProducts = activity.getRelatedArray(ce.relatedProducts),
                        relatedSymptoms = activity.getRelatedArray(ce.relatedSymptoms),
                        relatedDiseases = activity.getRelatedArray(ce.relatedDiseases),
                        relatedExams = activity.getRelatedArray(ce.relatedExams),
                        relatedSpecies = activity.getRelatedArray(ce.relatedSpecies),
                        relatedBreeds = activity.getRelatedArray(ce.relatedBreeds)
                    )
                ),
                previewAttachment = remember(activity) {
                    { url: String, type: String? ->
                        if (url.indexOf(".pdf") == -1) {
                            // Any URL that does not contain ".pdf" anywhere, for example
                            // ".../scan.jpg", is treated as an image and opened in the zoom screen
                            // with its type.
                            activity.startActivity(
                                ClinicalExperiencesImageZoomActivity.newIntent(
                                    activity.baseContext,
                                    url,
                                    type
                                )
                            )
                        } else {
                            // If no installed app handles the PDF view intent, startActivity
                            // throws and the catch drops it, so the tap does nothing.
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                val data = Uri.parse(url)
                                intent.setDataAndType(data, "application/pdf")
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                activity.startActivity(intent)
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            )
        }
    }
}
