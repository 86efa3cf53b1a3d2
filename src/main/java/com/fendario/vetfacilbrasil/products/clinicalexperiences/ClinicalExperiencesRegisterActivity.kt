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

@ExperimentalMaterialApi
class ClinicalExperiencesRegisterActivity : ComponentActivity() {

    private val viewModel by viewModels<ClinicalExperienceRegisterViewModel>()

    companion object {
        private const val EXTRA_ITEM_ID = "item_id"
        private const val EXTRA_ITEM_NAME = "item_name"
        private const val EXTRA_OBJECT_ID = "object_id"

        // itemId and itemName are read back in onCreate, where the selected product is placed in
        // its category.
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
        val itemId = intent.getStringExtra(EXTRA_ITEM_ID)
        val itemName = intent.getStringExtra(EXTRA_ITEM_NAME)
        val objectId = intent.getStringExtra(EXTRA_OBJECT_ID)

        // objectId is optional in newIntent, so null is passed on as is.
        viewModel.setObjectId(objectId)

        //products
        val key = ClinicalExperienceRelatedContentType.Product.namePlural.lowercase(Locale.ROOT)
        val productArray = arrayListOf(Pair(itemId, itemName.toString()))
        // The product is stored under the lowercased plural name of the Product type, the same key
        // format used when looking up a category's current words, so the pick screen sees this
        // product as already chosen. Locale.ROOT keeps the key the same on every device locale.
        viewModel.updateWords(key, productArray)

        setContent {
            // Target of the camera picture, set right before the camera is launched
            var photoUri: Uri? = null
            val takePictureLauncher =
                rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) { isPictureSaved: Boolean ->
                    if (isPictureSaved) {
                        // Only a saved picture is turned into an attachment. A cancelled capture
                        // leaves the prepared URI unused.
                        photoUri?.let { uri ->
                            viewModel.createImage(context = baseContext, fromUri = uri)
                        }

                    }
                }

            // A cancelled gallery pick returns a null URI, and nothing is added then.
            val getContentLauncher =
                rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri: Uri? ->
                    uri?.let {
                        viewModel.createImage(context = baseContext, fromUri = it)
                    }
                }

            val requestPermissionLauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                    if (isGranted) {
                        // getUri can return null. The same camera toast as for a denied permission
                        // is then shown, and the camera is not launched.
                        val outUri = GenericFileProvider.getUri(baseContext)
                        // Send the location with URI of the image name
                        if (outUri != null) {
                            // The URI has to be stored before launching, because the TakePicture
                            // callback reads it to know which file was written.
                            photoUri = outUri
                            takePictureLauncher.launch(outUri)
                        } else {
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

            // The result category comes from PickWord itself, so the words replace the list of the
            // category that was picked. A result without data changes nothing.
            val pickWordLauncher = rememberLauncherForActivityResult(
                contract = PickWord()
            ) { result ->
                result?.data?.let {
                    viewModel.updateWords(
                        category = result.category,
                        words = it
                    )
                }
            }

            // Starts hidden. It is shown from the screen's image button and hidden by the sheet's
            // close action, both through coroutineScope because show and hide suspend.
            val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
            val coroutineScope = rememberCoroutineScope()
            val sheetShape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            )

            // The camera option asks for the CAMERA permission first. The picture is only taken
            // from the permission callback.
            val sheetContent: @Composable ColumnScope.() -> Unit = {
                ClinicalExperiencesCameraSourceBottomSheet(
                    onShowImageSourceBottomSheetClicked = {
                        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                    },
                    pickFromGalleryLauncherClicked = PickFromGalleryClicedLambda(
                        getContentLauncher
                    ),
                    closeClicked = { coroutineScope.launch { sheetState.hide() } }
                )
            }

            ModalBottomSheetLayout(
                sheetState = sheetState,
                sheetShape = sheetShape,
                sheetContent = sheetContent,
                content = @Composable {
                    // For a category pick, the words already in state for that category are turned
                    // into an id-to-name map and merged with the tapped entry before PickWord
                    // opens. For example, existing [("a","A")] plus id "b" with data "B" gives
                    // [("a","A"),("b","B")]. If data is null or empty, only the existing words are
                    // sent. An id that is already present keeps its position and takes the new
                    // name.
                    ClinicalExperiencesRegisterScreen(
                        productId = itemId,
                        productName = itemName,
                        objectId = objectId,
                        categories = viewModel.state,
                        onShowImageSourceBottomSheetClicked = Show() { coroutineScope.launch { sheetState.show() } },
                        pickFromCategorySelectedLambda = { category, id, data ->
                            //handle new categories
                            val relateds =
                                if (data?.isEmpty() != false) mapOf() else mapOf(Pair(id, data))
                            val categoryKey = category?.namePlural?.lowercase(Locale.ROOT) ?: ""
                            // Merge the words already chosen for this category with the new one
                            val categoryList = viewModel.state[categoryKey]?.associateBy(
                                { it.first },
                                { it.second }
                            )
                            val extra = ArrayList(
                                (if (categoryList?.isEmpty() != false) relateds
                                else categoryList.plus(relateds)).toList()
                            )

                            val pickCategoryIntent = PickWord.callIntent(
                                listOf(Pair(categoryKey, extra)),
                                this@ClinicalExperiencesRegisterActivity
                            )

                            pickWordLauncher.launch(pickCategoryIntent)
                        },
                        registerClinicalExpenrienceLambda = RegisterClinicaLambda(),
                        removeUrlLambda = RemoveUrlLambda(),
                        removeWordLambda = RmoveWordLambda(),
                        removeImageLambda = RemoveImageLambda()
                    )

                    // Drawn after the screen in the same content, so the half-transparent overlay
                    // covers the form while loading.
                    if(viewModel.loading.value) ViewLoading()
                })
        }
    }

    @Composable
    internal fun ViewLoading() {
        // Checked again here so the overlay never shows if it is called from somewhere else while
        // not loading.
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

    class PickFromGalleryClicedLambda(private val contentLauncher: ManagedActivityResultLauncher<String, Uri?>) :
        PickFromGalleryClicked {
        override operator fun invoke() {
            // The MIME filter limits the picker to images. The chosen URI comes back to
            // getContentLauncher.
            contentLauncher.launch("image/*")
        }
    }

    inner class RemoveImageLambda : RemoveImage {
        override operator fun invoke(index: Int) {
            viewModel.removeAttachment(index)
        }
    }

    inner class RmoveWordLambda : RemoveWord {
        override operator fun invoke(data: ClinicalExperienceRelatedContentType, id: String) {
            viewModel.removeWord(data, id)
        }
    }

    class RemoveUrlLambda() : RemoveUrl {
        override operator fun invoke(position: Int) {
            // No-op
        }
    }

    inner class RegisterClinicaLambda : OnRegisterClinicalExpeience {
        override operator fun invoke(experiencie: ClinicalExperience, urlFromFiles: List<String>) {
            viewModel.addClinicalExperience(
                experiencie,
                urlFromFiles,
                baseContext
            ) { response ->
                when (response) {
                    ClinicalExperienceRegisterViewModel.RegisterClinicalExperienceResult.SUCCESS -> {
                        Toast.makeText(
                            this@ClinicalExperiencesRegisterActivity,
                            "Obrigado. Sua Experiência Clínica foi publicada com sucesso .",
                            Toast.LENGTH_LONG
                        ).show()
                        // Only a successful publish closes the screen. FAIL and NO_NETWORK only
                        // show a toast and keep the form filled in so the user can retry.
                        this@ClinicalExperiencesRegisterActivity.finish()
                    }
                    ClinicalExperienceRegisterViewModel.RegisterClinicalExperienceResult.FAIL -> {
                        Toast.makeText(
                            baseContext,
                            "Algo de errado aconteceu, tente novamente.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    ClinicalExperienceRegisterViewModel.RegisterClinicalExperienceResult.NO_NETWORK -> {
                        Toast.makeText(
                            baseContext,
                            "Não foi possível conectar a Internet, verifique sua conexão.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Attachments without a file are skipped. Each kept one gives a (url, subtitle) pair, in input
     * order.
     */
    internal fun getAttachments(attachments: List<ClinicalExperienceAttachment>): ArrayList<Pair<String, String>> {
        val mArrayList = arrayListOf<Pair<String, String>>()
        for (attachment in attachments) {
            attachment.file?.let { parseFile ->

                mArrayList.add(
                    Pair(
                        parseFile.url,
                        attachment.subtitle
                    )
                )
            }
        }
        return mArrayList
    }

    /**
     * One (contentId, contentName) pair per entry, in input order. An empty list gives an empty
     * result.
     */
    internal fun getRelatedArray(array: List<ClinicalExperienceRelatedContent>): ArrayList<Pair<String, String>> {
        val mArrayList = arrayListOf<Pair<String, String>>()
        for (related in array) {
            mArrayList.add(
                Pair(
                    related.contentId,
                    related.contentName
                )
            )
        }
        return mArrayList
    }
}
