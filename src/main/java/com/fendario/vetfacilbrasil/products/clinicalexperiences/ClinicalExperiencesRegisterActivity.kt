/*
 * Screen for registering a clinical experience tied to one item, started through newIntent with
 * the item id, item name and an optional object id. onCreate hands the object id to the view model
 * and seeds it with a single product entry before building the Compose UI, so that seed exists
 * before the first composition. The UI is a modal bottom sheet that offers photo upload over the
 * main RegisterContent, and both share one coroutine scope and sheet state. Activity result
 * launchers send camera photos and gallery picks to viewModel.createImage and picked words to
 * viewModel.updateWords. The internal helpers turn attachments and related content into id/label
 * string pairs.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import br.com.synodor.components.CircularIndeterminateProgressBar
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceAttachment
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContent
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContentType
import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceRegisterViewModel
import com.fendario.vetfacilbrasil.refactor.util.GenericFileProvider
import java.util.Locale
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ClinicalExperiencesRegisterActivity : ComponentActivity() {

    /**
     * Activity-scoped view model, so it outlives configuration changes; internal so the
     * composables in this package can use it.
     */
    internal val viewModel by viewModels<ClinicalExperienceRegisterViewModel>()

    companion object {
        private const val EXTRA_ITEM_ID = "item_id"
        private const val EXTRA_ITEM_NAME = "item_name"
        private const val EXTRA_OBJECT_ID = "object_id"

        // objectId may be null; it is stored as a null extra and comes back as null in onCreate.
        fun newIntent(
            context: Context,
            itemId: String,
            itemName: String,
            objectId: String?
        ): Intent {
            val mIntent = Intent(context, ClinicalExperiencesRegisterActivity::class.java)
            mIntent.putExtra(EXTRA_ITEM_ID, itemId)
            mIntent.putExtra(EXTRA_ITEM_NAME, itemName)
            mIntent.putExtra(EXTRA_OBJECT_ID, objectId)
            return mIntent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing id or name extras become empty strings, while objectId keeps null to tell the
        // two cases apart.
        val itemId = intent.getStringExtra(EXTRA_ITEM_ID).orEmpty()
        val itemName = intent.getStringExtra(EXTRA_ITEM_NAME).orEmpty()
        val objectId = intent.getStringExtra(EXTRA_OBJECT_ID)

        viewModel.setObjectId(objectId)

        //products
        val key = ClinicalExperienceRelatedContentType.Product.namePlural.lowercase(Locale.ROOT)
        // Always exactly one (id, name) pair under the product key, even when both strings are
        // empty.
        val productArray = arrayListOf(Pair(itemId, itemName.toString()))
        viewModel.updateWords(key, productArray)

        setContent {
            // Target of the camera picture, set right before the camera is launched
            var photoUri by rememberSaveable { mutableStateOf<Uri?>(null) }
            // Only a true result leads to createImage, and only if photoUri was set by the
            // permission callback.
            val takePictureLauncher =
                rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) { isPictureSaved: Boolean ->
                    if (isPictureSaved) {
                        photoUri?.let { uri ->
                            viewModel.createImage(context = baseContext, uri = uri)
                        }

                    }
                }

            // A null URI means the user backed out of the picker, so nothing is created.
            val getContentLauncher =
                rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri: Uri? ->
                    uri?.let {
                        viewModel.createImage(context = baseContext, uri = it)
                    }
                }

            // Camera flow order: request permission, get an output URI, store it in photoUri, then
            // launch the camera.
            val requestPermissionLauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                    if (isGranted) {
                        val outUri = GenericFileProvider.getUri(baseContext)
                        // Send the location with URI of the image name
                        if (outUri != null) {
                            // Set before launch so the TakePicture callback can read the URI it
                            // wrote to.
                            photoUri = outUri
                            takePictureLauncher.launch(outUri)
                        } else {
                            // The same message is shown when no output URI could be made and when
                            // permission is denied.
                            Toast.makeText(
                                baseContext,
                                "Para tirar uma foto precisamos da permissão da câmera",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    } else {
                        Toast.makeText(
                            baseContext,
                            "Para tirar uma foto precisamos da permissão da câmera",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            // The result carries both the category and its data, so one launcher serves every word
            // category; a null result or null data changes nothing.
            val pickWordLauncher = rememberLauncherForActivityResult(
                contract = PickWord()
            ) { result ->
                result?.data?.let {
                    viewModel.updateWords(
                        category = result.category,
                        data = it
                    )
                }
            }

            val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
            val coroutineScope = rememberCoroutineScope()
            val sheetShape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            )

            // ModalUploadFileContent returns a ColumnScope lambda, which is invoked here with the
            // sheet's own receiver.
            val sheetContent: @Composable ColumnScope.() -> Unit = {
                ModalUploadFileContent(
                    requestPermissionLauncher,
                    getContentLauncher,
                    coroutineScope,
                    sheetState
                )(this)
            }

            // The sheet starts hidden; RegisterContent gets the same scope and sheetState so it
            // can open the sheet that ModalUploadFileContent later closes.
            ModalBottomSheetLayout(
                sheetState = sheetState,
                sheetShape = sheetShape,
                sheetContent = sheetContent,
                content = @Composable {
                    RegisterContent(
                        this@ClinicalExperiencesRegisterActivity,
                        objectId,
                        itemId,
                        itemName,
                        coroutineScope,
                        sheetState,
                        pickWordLauncher
                    ).Content()
                })
        }
    }

    @Composable
    internal fun ViewLoading() {
        // Reading loading.value during composition makes the overlay appear and disappear on
        // recomposition; 0x80 alpha gives a half-transparent black cover over the content.
        if (viewModel.loading.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x80000000)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularIndeterminateProgressBar(isLoaded = true)
            }
        }
    }

    /**
     * Builds (file url, subtitle) pairs; an attachment with a null file is skipped, so three
     * attachments with one missing file give two pairs, and a null subtitle becomes "".
     */
    internal fun getAttachments(attachments: List<ClinicalExperienceAttachment>): ArrayList<Pair<String, String>> {
        val mArrayList = arrayListOf<Pair<String, String>>()
        for (attachment in attachments) {
            attachment.file?.let { parseFile ->

                mArrayList.add(
                    Pair(
                        parseFile.url,
                        attachment.subtitle.orEmpty()
                    )
                )
            }
        }
        return mArrayList
    }

    /**
     * One (contentId, contentName) pair per item, in input order; a null contentId becomes "", and
     * an empty list gives an empty result.
     */
    internal fun getRelatedArray(array: List<ClinicalExperienceRelatedContent>): ArrayList<Pair<String, String>> {
        val mArrayList = arrayListOf<Pair<String, String>>()
        for (related in array) {
            mArrayList.add(
                Pair(
                    related.contentId.orEmpty(),
                    related.contentName
                )
            )
        }
        return mArrayList
    }
}
