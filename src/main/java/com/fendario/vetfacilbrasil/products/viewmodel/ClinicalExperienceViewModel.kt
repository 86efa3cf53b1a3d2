/*
 * Holds Compose state for a screen that shows one clinical experience fetched by object id through
 * ClinicalExperienceList. load flattens the first match into a ClinicalExperiencesDataClass and
 * sets loading and notFound. The user's upvote and favorite flags arrive through separate
 * asynchronous callbacks into relevant and favorite. The toggle methods write those flags locally
 * first and then ask RatingList or FavoriteList to change the stored value, so the UI updates
 * without waiting for the server.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import br.com.synodor.data.ClinicalExperiencesDataClass
import br.com.synodor.data.ClinicalExperiencesWordsDataClass
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperience
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceAttachment
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceList
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContent
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList
import com.fendario.vetfacilbrasil.rating.model.RatingList
import org.joda.time.format.DateTimeFormat

class ClinicalExperienceViewModel : ViewModel() {
    /**
     * Set true when load starts and cleared as soon as its lookup callback runs, whatever the
     * outcome.
     */
    val loading = mutableStateOf(false)
    val notFound = mutableStateOf(false)
    /**
     * Stays null until hasUserUpvoted answers, so the UI can tell "unknown" apart from "not
     * upvoted"; favorite below follows the same rule.
     */
    val relevant = mutableStateOf<Boolean?>(null)
    val favorite = mutableStateOf<Boolean?>(null)
    /**
     * Null before the first load and after any failed or empty lookup; read it together with
     * notFound.
     */
    val clinicalExperiencesDataClassMutable = mutableStateOf<ClinicalExperiencesDataClass?>(null)

    /**
     * notFound is reset before fetching so an earlier failure does not linger while the new
     * request is pending.
     */
    fun load(objectId: String) {
        loading.value = true
        notFound.value = false
        ClinicalExperienceList.Instance.loadClinicalExperiencesWithObjectId(objectId) { posts, parseException ->
            loading.value = false
            if (parseException == null) {
                // Only the first result is used; a null or empty list falls to the run block below
                // and is treated as not found.
                val post = posts?.firstOrNull()
                post?.let { clinicalExperience ->
                    clinicalExperience.also {
                        // These callbacks are independent of the data class built below, so
                        // content can be on screen while relevant and favorite are still null.
                        it.hasUserUpvoted {
                            relevant.value = it
                            BSLog.v("loadUpvoteClinicalExperience","$it")
                        }
                        it.hasUserFavorited {
                            favorite.value = it
                        }
                    }.also {
                        // The thumbnail is a pair: its second element becomes mediaURL through
                        // toString, and the name of its first element fills the unnamed argument;
                        // with no thumbnail both stay null.
                        val thumbnail = it.thumbnailImageFromAttachments
                        // mediaCount counts every attachment, while the attachments list skips
                        // entries without a file, so the two can differ. For crmv, a crmv of 1234
                        // with state SP gives "CRMV 1234/SP", and a null author puts null in both
                        // slots.
                        clinicalExperiencesDataClassMutable.value = ClinicalExperiencesDataClass(
                            objectId = it.objectId,
                            isAuthor = it.canCurrentUserEditThisContent,
                            author = it.author?.name,
                            crmv = "CRMV ${it.author?.crmv}/${it.author?.crmvStateId}",
                            isSpeaker = it.author?.let { auth -> auth.verified } ?: false,
                            authorURL = it.author?.thumbnailURL?.toString(),
                            title = it.title,
                            publishAt = it.publishedAt.toString(DateTimeFormat.mediumDate()),
                            mediaCount = it.attachments.size,
                            mediaURL = thumbnail?.let { pair -> pair.second.toString() },
                            // Thumbnail media type
                            thumbnail?.first?.name,
                            body = it.text,
                            attachments = getAttachments(it.attachments),
                            words = ClinicalExperiencesWordsDataClass(
                                relatedProducts = getRelatedArray(it.relatedProducts),
                                relatedSymptoms = getRelatedArray(it.relatedSymptoms),
                                relatedDiseases = getRelatedArray(it.relatedDiseases),
                                relatedExams = getRelatedArray(it.relatedExams),
                                relatedSpecies = getRelatedArray(it.relatedSpecies),
                                relatedBreeds = getRelatedArray(it.relatedBreeds),
                            )
                        )
                    }
                } ?: kotlin.run {
                    // An empty result clears any experience shown before.
                    clinicalExperiencesDataClassMutable.value = null
                     notFound.value = true
                }
            } else {
                // A lookup error is shown to the user the same way as a missing post.
                clinicalExperiencesDataClassMutable.value = null
                loading.value = false
                notFound.value = true
            }
        }
    }

    /**
     * Reads only; no view-model state changes, and a lookup error also reaches the callback as
     * null.
     */
    fun getClinicalExperience(objectId: String, callback: (ClinicalExperience?) -> Unit) {
        ClinicalExperienceList.Instance.loadClinicalExperiencesWithObjectId(objectId) { posts, parseException ->
            callback(posts?.firstOrNull())
        }
    }

    /**
     * The callback fires only when a post is found and hasUserFavorited answers; if nothing is
     * found it is never called.
     */
    fun getFavorite(objectId: String, callback: (Boolean) -> Unit) {
        ClinicalExperienceList.Instance.loadClinicalExperiencesWithObjectId(objectId, true) { posts, parseException ->
            posts?.let {
                posts.firstOrNull()?.let { clinicalExperience ->
                    clinicalExperience.let {
                        it.hasUserFavorited { isFavorite ->
                            callback(isFavorite)
                            BSLog.v("hasUserFavorited", "${it.objectId} hasUserFavorited: $isFavorite")
                        }
                    }
                }
            }
        }
    }

    /**
     * A null flag does nothing. Otherwise favorite changes at once, before the remote call, and
     * the add or remove result is not applied back to the state.
     */
    fun favoriteClinicalExperience(objectId: String, isFavorite: Boolean?) {
        isFavorite?.let {
            favorite.value = isFavorite
            BSLog.v("favoriteClinicalExperience", "$objectId favoriteClinicalExperience: $isFavorite")
            if (isFavorite == false) {
                FavoriteList.Instance.removeFavoriteClinicalExperience(objectId) { success, error ->
                }
            } else {
                FavoriteList.Instance.addFavoriteClinicalExperience(objectId) { success, error ->
                }
            }
        }
    }

    /**
     * The report result is only logged, and no state is updated.
     */
    fun reportClinicalExperience(objectId: String, optionSelected: String) {
        RatingList.Instance.reportClinicalExperience(objectId, optionSelected) { _, error ->
            error?.let {
                BSLog.v("upvoteClinicalExperience", "error")
            } ?: kotlin.run {
                BSLog.v("upvoteClinicalExperience", "sucess")

            }
        }
    }

    /**
     * Refreshes only relevant and favorite, leaving the loaded content as it is; a null id does
     * nothing.
     */
    fun loadUpvoteAndFavoriteClinicalExperience(objectId: String?) {
        objectId?.let {
            ClinicalExperienceList.Instance.loadClinicalExperiencesWithObjectId(it, true) { posts, parseException ->
                posts?.firstOrNull()?.let { clinicalExperience ->
                    clinicalExperience.let {
                        it.hasUserUpvoted {
                            relevant.value = it
                            BSLog.v("loadUpvoteClinicalExperience","$it")
                        }
                        it.hasUserFavorited {
                            favorite.value = it
                        }
                    }
                }
            }
        }
    }

    fun upvoteClinicalExperience(objectId: String?, isUpvoted: Boolean) {
        // This is set even when objectId is null, in which case only the remote call is skipped.
        relevant.value = isUpvoted
        objectId?.let {
            if (isUpvoted == false) {
                RatingList.Instance.removeUpvoteFromClinicalExperience(objectId) { success, error ->
                    BSLog.v("upvoteClinicalExperience", "false")

                }
            } else {
                RatingList.Instance.upvoteClinicalExperience(objectId) { success, error ->
                    BSLog.v("upvoteClinicalExperience", "true")
                }
            }
        }
    }


    /**
     * Builds one (file url, subtitle) pair per attachment that has a file; a missing subtitle
     * becomes an empty string.
     */
    private fun getAttachments(attachments: List<ClinicalExperienceAttachment>): ArrayList<Pair<String, String>> {
        return arrayListOf<Pair<String, String>>().also {
            attachments.forEach { attachment ->
                attachment.file?.let { file ->
                    it.add(Pair(file.url, attachment.subtitle.orEmpty()))
                }
            }
        }
    }

    /**
     * Builds one (contentId, contentName) pair per item in input order; a null contentId becomes
     * an empty string.
     */
    private fun getRelatedArray(array: List<ClinicalExperienceRelatedContent>): ArrayList<Pair<String, String>> {
        return arrayListOf<Pair<String, String>>().also {
            array.forEach { related ->
                it.add(Pair(related.contentId.orEmpty(), related.contentName))
            }
        }
    }

}
