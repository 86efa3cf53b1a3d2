/*
 * Backs a screen for writing or editing a clinical experience. Compose state holds the title,
 * description, related-content lists per category and attachments, while a ClinicalExperience
 * model is what gets saved. setObjectId loads an existing record and fills that state from it, and
 * the update, word and attachment methods edit only the state. openPreviewScreen copies the state
 * into the model, and save persists the model without syncing it again, so preview must run first
 * for edits to reach it. Attachments are uploaded as soon as they are picked, with images
 * compressed to JPEG first, and are added to the state list only after the upload reports success.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import br.com.synodor.data.ClinicalExperiencesWordsDataClass
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperience
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceAttachment
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceList
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContent
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContentType
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.core.extensions.fileFromUri
import com.fendario.vetfacilbrasil.core.extensions.getMimeType
import com.fendario.vetfacilbrasil.parse.getNonNullObjectId
import com.fendario.vetfacilbrasil.user.UserPrompt
import com.parse.ParseFile
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Holds the editing state for one clinical experience; the model in clinicalExperience lags behind
 * the state fields until updateDataClinicalExperience runs.
 */
class ClinicalExperienceRegisterViewModel : ViewModel() {
    /**
     * True while an attachment is being compressed or uploaded; saveFile's callback clears it.
     */
    val loading = mutableStateOf(false)
    /**
     * Starts true, so preview is blocked until validateDataAndPreview sees a non-blank title and
     * description.
     */
    val disabledPreview = mutableStateOf(true)
    val previewScreen = mutableStateOf(false)
    /**
     * Title and description are nullable so that values taken from a loaded model can be stored
     * unchanged.
     */
    val title = mutableStateOf<String?>("")
    val description = mutableStateOf<String?>("")
    /**
     * Related words per category, each entry a pair of content id and content name; a null list
     * means the category has not been set.
     */
    val clinicalExperiencesWords =
        mutableStateOf(ClinicalExperiencesWordsDataClass())
    /**
     * A plain var, not Compose state, so the UI does not observe it; setObjectId replaces it with
     * a loaded record and updateDataClinicalExperience writes the state into it.
     */
    var clinicalExperience =
        ClinicalExperience(DateTime.now())
    /**
     * Working list of attachments shown on screen; it is copied into the model only when the
     * preview is opened.
     */
    val clinicalExperienceAttachments = mutableStateOf(arrayListOf<ClinicalExperienceAttachment>())

    /**
     * Enables preview only when both fields are non-blank. For example, the title "Caso" with a
     * description of "  " leaves disabledPreview true.
     */
    private fun validateDataAndPreview() {
        val titleIsValid = !title.value.isNullOrBlank()
        val descriptionIsValid = !description.value.isNullOrBlank()
        disabledPreview.value = !(titleIsValid && descriptionIsValid)
    }

    fun agreeClinicalExperience() {
        UserPrompt.markAsHasAgreedToClinicalExperience()
    }

    /**
     * A null id leaves the blank new record in place. A load error or an empty result also changes
     * nothing.
     */
    fun setObjectId(objectId: String?) {
        if(objectId != null){
            ClinicalExperienceList.Instance.loadClinicalExperiencesWithObjectId(objectId) { experienceList, vetException ->
                if (vetException == null) {
                    if (experienceList != null && experienceList.isNotEmpty()) {
                        experienceList.firstOrNull()?.let {
                            // The model must be replaced before getWords runs, because getWords
                            // reads the related lists from clinicalExperience.
                            clinicalExperience = it

                            // Going through updateTitle and updateDescription also re-runs
                            // validation, so a loaded record with both fields filled enables
                            // preview.
                            updateTitle(clinicalExperience.title)
                            updateDescription(clinicalExperience.text)
                            // A new list is wrapped around the model's attachments, so adding or
                            // removing entries in the state does not touch the model until the
                            // next sync.
                            clinicalExperienceAttachments.value =
                                ArrayList(clinicalExperience.attachments)


                            clinicalExperiencesWords.value = ClinicalExperiencesWordsDataClass(
                                relatedProducts = getWords(ClinicalExperienceRelatedContentType.Product.namePlural),
                                relatedSymptoms = getWords(ClinicalExperienceRelatedContentType.Symptom.namePlural),
                                relatedDiseases = getWords(ClinicalExperienceRelatedContentType.Disease.namePlural),
                                relatedExams = getWords(ClinicalExperienceRelatedContentType.Exam.namePlural),
                                relatedSpecies = getWords(ClinicalExperienceRelatedContentType.Specie.namePlural),
                                relatedBreeds = getWords(ClinicalExperienceRelatedContentType.Breed.namePlural)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the screen state into the model. A null title or description becomes the text "null"
     * through toString.
     */
    private fun updateDataClinicalExperience(){
        clinicalExperience.title = title.value.toString()
        clinicalExperience.text = description.value.toString()
        // A category whose word list is null keeps the model's existing related list. A non-null
        // list, even an empty one, replaces it completely, rebuilt from (id, name) pairs.
        clinicalExperiencesWords.value.apply {
            relatedProducts?.let{
                if(clinicalExperience.relatedProducts.isNotEmpty()){
                    clinicalExperience.relatedProducts.clear()
                }
                it.forEach{ pair ->
                    clinicalExperience.relatedProducts.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Product, pair.first, pair.second))
                }
            }
            relatedDiseases?.let{
                if(clinicalExperience.relatedDiseases.isNotEmpty()){
                    clinicalExperience.relatedDiseases.clear()
                }
                it.forEach{ pair ->
                    clinicalExperience.relatedDiseases.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Disease, pair.first, pair.second))
                }
            }
            relatedBreeds?.let{
                if(clinicalExperience.relatedBreeds.isNotEmpty()){
                    clinicalExperience.relatedBreeds.clear()
                }
                it.forEach{ pair ->
                    clinicalExperience.relatedBreeds.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Breed, pair.first, pair.second))
                }
            }
            relatedSymptoms?.let{
                if(clinicalExperience.relatedSymptoms.isNotEmpty()){
                    clinicalExperience.relatedSymptoms.clear()
                }
                it.forEach{ pair ->
                    clinicalExperience.relatedSymptoms.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Symptom, pair.first, pair.second))
                }
            }
            relatedExams?.let{
                if(clinicalExperience.relatedExams.isNotEmpty()){
                    clinicalExperience.relatedExams.clear()
                }
                it.forEach{ pair ->
                    clinicalExperience.relatedExams.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Exam, pair.first, pair.second))
                }
            }
            relatedSpecies?.let{
                if(clinicalExperience.relatedSpecies.isNotEmpty()){
                    clinicalExperience.relatedSpecies.clear()
                }
                it.forEach{ pair ->
                    clinicalExperience.relatedSpecies.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Specie, pair.first, pair.second))
                }
            }
        }
        // Attachments are replaced wholesale by the state list, so deletions made on screen reach
        // the model too.
        clinicalExperience.attachments.clear()
        clinicalExperience.attachments.addAll(clinicalExperienceAttachments.value)

    }

    /**
     * Saves clinicalExperience as it currently stands and reports the object id after the
     * background save, whether or not it succeeded.
     */
    fun save(callback: (success: Boolean, exception: VETException?, objectId:String) -> Unit) {
        clinicalExperience.saveCurrentClinicalExperienceInBackground { b, e ->
            callback(b,e, clinicalExperience.getNonNullObjectId())
        }
    }

    /**
     * The sync must come before the preview is shown so that the preview and a later save see the
     * edited values.
     */
    fun openPreviewScreen() {
        updateDataClinicalExperience()
        previewScreen.value = true
    }

    fun closePreviewScreen() {
        previewScreen.value = false
    }

    fun updateTitle(value: String?) {
        title.value = value
        validateDataAndPreview()
    }

    fun updateDescription(value: String?) {
        description.value = value
        validateDataAndPreview()
    }

    /**
     * The category is lowercased and matched against the lowercased plural names; any other string
     * returns an empty list.
     */
    private fun getWords(category: String): ArrayList<Pair<String, String>>{
        // Each entry pairs contentId (empty if null) with contentName, the same pair shape that
        // updateDataClinicalExperience reads back as first and second.
        val array = arrayListOf<Pair<String, String>>()
        when(category.lowercase()){
            ClinicalExperienceRelatedContentType.Product.namePlural.lowercase() ->{
                clinicalExperience.relatedProducts.forEach{
                    array.add(Pair(it.contentId.orEmpty(), it.contentName))
                }
            }
            ClinicalExperienceRelatedContentType.Symptom.namePlural.lowercase() ->{
                clinicalExperience.relatedSymptoms.forEach{
                    array.add(Pair(it.contentId.orEmpty(), it.contentName))
                }
            }
            ClinicalExperienceRelatedContentType.Breed.namePlural.lowercase() ->{
                clinicalExperience.relatedBreeds.forEach{
                    array.add(Pair(it.contentId.orEmpty(), it.contentName))
                }
            }
            ClinicalExperienceRelatedContentType.Specie.namePlural.lowercase() ->{
                clinicalExperience.relatedSpecies.forEach{
                    array.add(Pair(it.contentId.orEmpty(), it.contentName))
                }
            }
            ClinicalExperienceRelatedContentType.Disease.namePlural.lowercase() ->{
                clinicalExperience.relatedDiseases.forEach{
                    array.add(Pair(it.contentId.orEmpty(), it.contentName))
                }
            }
            ClinicalExperienceRelatedContentType.Exam.namePlural.lowercase() ->{
                clinicalExperience.relatedExams.forEach{
                    array.add(Pair(it.contentId.orEmpty(), it.contentName))
                }
            }
        }
        return array
    }

    /**
     * Unlike getWords, the category is compared exactly as given, so only the lowercased plural
     * name matches; any other string assigns an unchanged copy.
     */
    fun updateWords(category: String, data: ArrayList<Pair<String, String>>?){
        // The copy is shallow: data is stored by reference, not cloned.
        val clinicalExperiencesWordsCopy = clinicalExperiencesWords.value.copy()
        when(category){
            ClinicalExperienceRelatedContentType.Product.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedProducts = data
            }
            ClinicalExperienceRelatedContentType.Symptom.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedSymptoms = data
            }
            ClinicalExperienceRelatedContentType.Breed.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedBreeds = data
            }
            ClinicalExperienceRelatedContentType.Specie.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedSpecies = data
            }
            ClinicalExperienceRelatedContentType.Disease.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedDiseases = data
            }
            ClinicalExperienceRelatedContentType.Exam.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedExams = data
            }
        }
        // A fresh instance is built and assigned rather than mutating the held value in place.
        clinicalExperiencesWords.value = ClinicalExperiencesWordsDataClass(
            relatedProducts = clinicalExperiencesWordsCopy.relatedProducts,
            relatedSymptoms = clinicalExperiencesWordsCopy.relatedSymptoms,
            relatedBreeds = clinicalExperiencesWordsCopy.relatedBreeds,
            relatedSpecies = clinicalExperiencesWordsCopy.relatedSpecies,
            relatedDiseases = clinicalExperiencesWordsCopy.relatedDiseases,
            relatedExams = clinicalExperiencesWordsCopy.relatedExams
        )
    }

    /**
     * Returns the list held in state itself, not a copy; it can be null if the category was never
     * set. An unknown category returns a new empty list.
     */
    fun getWordsByCategory(category: String): ArrayList<Pair<String, String>>?{
        val array = arrayListOf<Pair<String, String>>()
        when(category.lowercase()){
            ClinicalExperienceRelatedContentType.Product.namePlural.lowercase() ->{
                return clinicalExperiencesWords.value.relatedProducts
            }
            ClinicalExperienceRelatedContentType.Symptom.namePlural.lowercase() ->{
                return clinicalExperiencesWords.value.relatedSymptoms
            }
            ClinicalExperienceRelatedContentType.Breed.namePlural.lowercase() ->{
                return clinicalExperiencesWords.value.relatedBreeds
            }
            ClinicalExperienceRelatedContentType.Specie.namePlural.lowercase() ->{
                return clinicalExperiencesWords.value.relatedSpecies
            }
            ClinicalExperienceRelatedContentType.Disease.namePlural.lowercase() ->{
                return clinicalExperiencesWords.value.relatedDiseases
            }
            ClinicalExperienceRelatedContentType.Exam.namePlural.lowercase() ->{
                return clinicalExperiencesWords.value.relatedExams
            }
        }
        return array
    }
    /**
     * Category matching is exact, as in updateWords. The list for the chosen category must be
     * non-null, or the !! throws.
     */
    fun removeWord(category: String, itemId: String?, itemName: String){
        val clinicalExperiencesWordsCopy = clinicalExperiencesWords.value.copy()
        when(category){
            ClinicalExperienceRelatedContentType.Product.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedProducts = removeWord(clinicalExperiencesWordsCopy.relatedProducts!!, itemId, itemName)
            }
            ClinicalExperienceRelatedContentType.Symptom.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedSymptoms = removeWord(clinicalExperiencesWordsCopy.relatedSymptoms!!, itemId, itemName)
            }
            ClinicalExperienceRelatedContentType.Breed.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedBreeds = removeWord(clinicalExperiencesWordsCopy.relatedBreeds!!, itemId, itemName)
            }
            ClinicalExperienceRelatedContentType.Specie.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedSpecies = removeWord(clinicalExperiencesWordsCopy.relatedSpecies!!, itemId, itemName)
            }
            ClinicalExperienceRelatedContentType.Disease.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedDiseases = removeWord(clinicalExperiencesWordsCopy.relatedDiseases!!, itemId, itemName)
            }
            ClinicalExperienceRelatedContentType.Exam.namePlural.lowercase() ->{
                clinicalExperiencesWordsCopy.relatedExams = removeWord(clinicalExperiencesWordsCopy.relatedExams!!, itemId, itemName)
            }
        }
        clinicalExperiencesWords.value = ClinicalExperiencesWordsDataClass(
            relatedProducts = clinicalExperiencesWordsCopy.relatedProducts,
            relatedSymptoms = clinicalExperiencesWordsCopy.relatedSymptoms,
            relatedBreeds = clinicalExperiencesWordsCopy.relatedBreeds,
            relatedSpecies = clinicalExperiencesWordsCopy.relatedSpecies,
            relatedDiseases = clinicalExperiencesWordsCopy.relatedDiseases,
            relatedExams = clinicalExperiencesWordsCopy.relatedExams
        )
    }

    /**
     * Returns a new list without the last entry whose id and name both match. For example,
     * removing (a,x) from [(a,x),(b,y),(a,x)] takes out index 2 and leaves [(a,x),(b,y)]. With no
     * match, the result is an unchanged copy.
     */
    private fun removeWord(
        array: ArrayList<Pair<String, String>>,
        itemId: String?,
        itemName: String
    ): ArrayList<Pair<String, String>> {
        val mutList = array.toMutableList()
        var position = -1
        // The scan does not stop at the first hit, so later matches overwrite position, and only
        // that one entry is removed.
        array.forEachIndexed { index, pair ->
            if(pair.first == itemId && pair.second == itemName){
                position = index
            }
        }
        if(position != -1){
            mutList.removeAt(position)
        }
        return ArrayList(mutList)
    }

    /**
     * The new list still holds the same attachment objects, so the subtitle is changed on the
     * shared instances that the model may also hold after a sync.
     */
    fun editSubtitleAttachment(url: String?, subtitle: String?){
        val listAttachments = clinicalExperienceAttachments.value.toMutableList()

        listAttachments.forEach {
            // Attachments are identified by their file URL. A null url matches any attachment
            // whose file or URL is null.
            if(it.file?.url == url){
                it.subtitle = subtitle
            }
        }
        clinicalExperienceAttachments.value = ArrayList(listAttachments)
    }

    fun deleteAttachment(url: String?){
        val listAttachments = clinicalExperienceAttachments.value.toMutableList()

        // Walking from the end means removeAt never shifts an index that is still to be visited,
        // so every attachment with a matching URL is removed.
        for (index in listAttachments.size - 1 downTo 0) {
            val attachment = listAttachments[index]
            if(attachment.file?.url == url){
                listAttachments.removeAt(index)
            }
        }
        clinicalExperienceAttachments.value = ArrayList(listAttachments)
    }


    /**
     * context is used only by the compressor; the file itself is read through the application's
     * content resolver into its cache directory.
     */
    fun createImage(
        context: Context,
        uri: Uri
    ){

        val originalFile = fileFromUri(MyApplication.instance.contentResolver,uri, MyApplication.instance.cacheDir)

        val mimeType = uri.getMimeType()
        // Non-image files are uploaded as they are; images (or unknown types) are compressed first
        if(mimeType != null && mimeType.indexOf("image") == -1){
            // This path runs on the caller's thread and does not set loading, but saveFile's
            // callback still clears it.
            saveFile(ParseFile(originalFile, mimeType))

        }else{
            // loading is set here, on the IO thread, and cleared by saveFile's callback whether
            // the upload succeeds or fails, or here if compression fails.
            CoroutineScope(Dispatchers.IO).launch {
                loading.value = true
                val compressedImageFile = try {
                    // Output is limited to 1280 by 1280, quality 60, JPEG, which is why the
                    // ParseFile below is typed as image/jpeg.
                    Compressor.compress(context, originalFile) {
                        resolution(1280, 1280)
                        quality(60)
                        format(Bitmap.CompressFormat.JPEG)
                    }
                } catch (e: Exception) {
                    loading.value = false
                    return@launch
                }
                saveFile(ParseFile(compressedImageFile, "image/jpeg"))
            }
        }


    }

    /**
     * The attachment starts with an empty subtitle. It is added to the state list only on success,
     * so a failed upload leaves the list unchanged.
     */
    private fun saveFile(clinicalExperienceAttachmentNew: ParseFile){
        val clinicalExperienceAttachment = ClinicalExperienceAttachment(clinicalExperienceAttachmentNew, "")
        clinicalExperienceAttachment.saveFileInBackgroundIfNeeded({

        }){ success, e ->
            if(e == null && success){
                // A copy is appended and then assigned, so the held list is never changed in
                // place.
                val list = ArrayList(clinicalExperienceAttachments.value)
                list.add(clinicalExperienceAttachment)
                clinicalExperienceAttachments.value = list
                BSLog.v("success", "arquivo salvo.")
            }else{
                BSLog.v("error", "erro ao salvar um arquivo.")
            }
            // Runs on both outcomes, ending the loading state that createImage started.
            loading.value = false
        }
    }
}
