/*
 * Renders the create or edit form for a clinical experience tied to a main product item, and feeds
 * it the view model's current title, description, word lists and attachments. User actions leave
 * through callbacks: most are small action objects built over the view model, word picking goes
 * through an activity result launcher, and the bottom sheet opens in a coroutine on the given
 * scope. Tapping an attachment picks a viewer by its file type. PDFs, videos and other files open
 * in external apps, and images open in the zoom screen.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.content.Intent
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember

import br.com.synodor.ui.ClinicalExperiencesRegister

import com.fendario.vetfacilbrasil.common.VETFileType
import com.fendario.vetfacilbrasil.common.fileType
import com.fendario.vetfacilbrasil.user.UserPrompt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A null objectId marks a new experience, which is what lets the terms prompt appear; scope and
 * state are used only to show the bottom sheet.
 */
class ClinicalExperiencesRegisterFormItem(
    private val itemId: String?,
    private val itemName: String?,
    private val activity: ClinicalExperiencesRegisterActivity,
    private val objectId: String?,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val pickWordLauncher: ManagedActivityResultLauncher<PickWordResult, PickWordResult?>
) {

    @Composable
    fun LazyItemScope.Content() {
        // Without both an item id and a name, the item emits no UI at all.
        if (itemId != null && itemName != null) {
            // Snapshot of the attachments as (file URL, subtitle) pairs in view model order; an
            // attachment without a file contributes a null URL.
            val attachments: ArrayList<Pair<String?, String?>> = arrayListOf<Pair<String?, String?>>().apply {
                activity.viewModel.clinicalExperienceAttachments.value.let { array ->
                    array.forEach {
                        add(Pair(it.file?.url, it.subtitle))
                    }
                }
            }
            // The agreement is only shown when creating a new experience
            val showTerms = UserPrompt.shouldPromptUserForClinicalExperienceAgreement && objectId == null
            // Each callback is wrapped in remember with keys, so the same lambda instance is
            // reused across recompositions until a key changes. The form's fields take their text
            // once, so they are built again when an experience to edit has been loaded.
            key(activity.viewModel.clinicalExperience) {
            // The word-picking callback force-unwraps category, so a null category throws.
            // Otherwise it launches the picker with the item id and that category's current words
            // from the view model.
            ClinicalExperiencesRegister(
                itemId,
                itemName,
                activity.viewModel.title.value,
                activity.viewModel.description.value,
                showTerms,
                remember(activity.viewModel) { AgreeClinicalExperienceAction(activity.viewModel) },
                activity.viewModel.disabledPreview.value,
                attachments,
                remember(scope, state) {
                    {
                        // show() suspends, so it runs in scope instead of directly in the click
                        // handler.
                        showBottomSheet()
                    }
                },
                activity.viewModel.clinicalExperiencesWords.value,
                remember(activity.viewModel) { UpdateTitleAction(activity.viewModel) },
                remember(activity.viewModel) { UpdateDescriptionAction(activity.viewModel) },
                remember(activity, itemId, pickWordLauncher) {
                    { category: String? ->
                        pickWordLauncher.launch(
                            PickWordResult(
                                category = category!!,
                                data = activity.viewModel.getWordsByCategory(category),
                                mainProductItemId = itemId
                            )
                        )
                    }
                },
                remember(activity.viewModel) { RemoveWordAction(activity.viewModel) },
                remember(activity) {
                    { url: String?, type: String? ->
                        if (url !== null) {
                            // A null URL is ignored; otherwise fileType() picks the viewer, and
                            // each external-app branch swallows the exception thrown when no app
                            // can handle the intent.
                            when (url.fileType()) {
                                VETFileType.PDF -> {
                                    try {
                                        val intent = Intent(Intent.ACTION_VIEW)
                                        val data = Uri.parse(url)
                                        intent.setDataAndType(data, "application/pdf")
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        activity.startActivity(intent)
                                    } catch (_: Exception) {
                                    }
                                }
                                // Images are the only branch without a try, so a failure to start
                                // the zoom screen propagates.
                                VETFileType.Image ->
                                    activity.startActivity(
                                        ClinicalExperiencesImageZoomActivity.newIntent(
                                            activity.baseContext,
                                            url,
                                            type
                                        )
                                    )
                                VETFileType.Video -> {
                                    try {
                                        val intent = Intent(Intent.ACTION_VIEW)
                                        val data = Uri.parse(url)
                                        intent.setDataAndType(data, "video/*")
                                        // Assigning flags replaces any others; here it grants the
                                        // receiving app read access to the URI, which matters for
                                        // content URIs.
                                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        activity.startActivity(intent)
                                    } catch (_: Exception) {
                                    }
                                } else -> {
                                    try {
                                        val intent = Intent(Intent.ACTION_VIEW)
                                        val data = Uri.parse(url)
                                        intent.setDataAndType(data, "application/*")
                                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        activity.startActivity(intent)
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                        }
                    }
                },
                remember(activity.viewModel) { DeleteAttachmentAction(activity.viewModel) },
                remember(activity.viewModel) { EditSubtitleAttachmentAction(activity.viewModel) },
                remember(activity.viewModel) { OpenPreviewScreenAction(activity.viewModel) }
            )
            }
        }
    }

    /**
     * Launches the sheet-showing action on scope and ends with .let { } to discard the returned
     * Job, so the function returns Unit and fits a () -> Unit callback.
     */
    private fun showBottomSheet() = scope.launch {
        ShowBottomSheetAction(state)()
    }.let { }
}
