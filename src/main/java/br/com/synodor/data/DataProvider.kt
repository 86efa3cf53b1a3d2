/*
 * Supplies a fixed in-memory list of four sample clinical experiences. The singleton builds the
 * entries once, when it is first accessed, and hands the same list to every caller, so a change
 * made by one caller is seen by later ones.
 */
package br.com.synodor.data

import java.util.ArrayList

object DataProvider {

    /**
     * This is declared without an initializer, so the init block must assign it exactly once
     * before the object can be used.
     */
    private val clinicalExperiencesList: ArrayList<ClinicalExperiencesDataClass>

    // Fixed sample entries for the clinical experiences list
    init{
        // The first entry marks the viewer as author and has the short date text, unlike the other
        // three entries.
        val cedc0 = ClinicalExperiencesDataClass(
            objectId = "",
            isAuthor = true,
            author = "Ana Souza",
            crmv = "CRMV 12.345/SP",
            isSpeaker = false,
            authorURL = "https://avatars.example/author-512",
            title = "Quando devo optar por otoendoscopia?",
            publishAt = "24 Fev 2021",
            mediaCount = 0,
            mediaURL = "https://media.example/profile-photo.jpg",
            typeMedia = null,
            body = "Gostaria de alertar para a importância de se investigar casos de otite de repetição…",
            attachments = null,
            words = ClinicalExperiencesWordsDataClass(),
            hasUserFavorited = false
        )
        // This matches the first entry except that isAuthor is false and the date text has a
        // prefix, which gives the non-author variant.
        val cedc1 = ClinicalExperiencesDataClass(
            objectId = "",
            isAuthor = false,
            author = "Ana Souza",
            crmv = "CRMV 12.345/SP",
            isSpeaker = false,
            authorURL = "https://avatars.example/author-512",
            title = "Quando devo optar por otoendoscopia?",
            publishAt = "Publicado em 24 Fev 2021",
            mediaCount = 0,
            mediaURL = "https://media.example/profile-photo.jpg",
            typeMedia = null,
            body = "Gostaria de alertar para a importância de se investigar casos de otite de repetição…",
            attachments = null,
            words = ClinicalExperiencesWordsDataClass(),
            hasUserFavorited = false
        )
        // This differs from the previous entry only in mediaCount, which is 2, so it covers a post
        // that has media items.
        val cedc2 = ClinicalExperiencesDataClass(
            objectId = "",
            isAuthor = false,
            author = "Ana Souza",
            crmv = "CRMV 12.345/SP",
            isSpeaker = false,
            authorURL = "https://avatars.example/author-512",
            title = "Quando devo optar por otoendoscopia?",
            publishAt = "Publicado em 24 Fev 2021",
            mediaCount = 2,
            mediaURL = "https://media.example/profile-photo.jpg",
            typeMedia = null,
            body = "Gostaria de alertar para a importância de se investigar casos de otite de repetição…",
            attachments = null,
            words = ClinicalExperiencesWordsDataClass(),
            hasUserFavorited = false
        )
        // Both image links are null here, which covers a post with no author photo and no media
        // link.
        val cedc3 = ClinicalExperiencesDataClass(
            objectId = "",
            isAuthor = false,
            author = "Ana Souza",
            crmv = "CRMV 12.345/SP",
            isSpeaker = false,
            authorURL = null,
            title = "Quando devo optar por otoendoscopia?",
            publishAt = "Publicado em 24 Fev 2021",
            mediaCount = 0,
            mediaURL = null,
            typeMedia = null,
            body = "Gostaria de alertar para a importância de se investigar casos de otite de repetição…",
            attachments = null,
            words = ClinicalExperiencesWordsDataClass(),
            hasUserFavorited = false
        )
        val cedcs = arrayOf(
            cedc0,
            cedc1,
            cedc2,
            cedc3
        )
        // The spread operator copies the array elements into a new ArrayList in order 0 to 3,
        // giving four items.
        clinicalExperiencesList = arrayListOf(*cedcs)
    }

    /**
     * This returns the stored list itself rather than a copy, so any additions or removals last as
     * long as the process runs.
     */
    fun getClinicalExperiencesList(): ArrayList<ClinicalExperiencesDataClass> {
        return clinicalExperiencesList
    }
}
