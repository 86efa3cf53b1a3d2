/*
 * Builds the Compose screen for registering an entry: a Scaffold with a toolbar, whose body
 * switches between an editable form and a read-only preview according to the activity view model's
 * previewScreen flag. The constructor values are only handed on, to the toolbar and to the form
 * item. In preview, the bottom buttons either run ClosePreviewScreenAction or save through the
 * view model. A successful save logs the entry, returns RESULT_OK and finishes the activity, and a
 * failed one shows a toast.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import br.com.synodor.components.BottomTwoButton
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps its constructor values only to pass them on, and the activity's view model, not this
 * class, decides which body is shown.
 */
class RegisterContent(
    private val activity: ClinicalExperiencesRegisterActivity,
    private val objectId: String?,
    private val itemId: String,
    private val itemName: String,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val launcher: ManagedActivityResultLauncher<PickWordResult, PickWordResult?>
) {

    @Composable
    fun Content() {
        Column {
            // System bar insets are applied as padding so the toolbar and body are not drawn under
            // the status or navigation bars.
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(WindowInsets.systemBars.asPaddingValues()),
                topBar = {
                    RegisterToolbar(objectId, activity)()
                },
                content = { innerPading ->
                    Column(
                        modifier = Modifier
                            .padding(innerPading)
                            .fillMaxSize(),
                    ) {
                        // Read on every composition: false shows the form, and true shows the
                        // preview with the publish buttons.
                        if (!activity.viewModel.previewScreen.value) {
                            LazyColumn {
                                item {
                                    // A new form item is built whenever this item composes, and
                                    // with runs its Content on that instance, passing on the
                                    // scope, the sheet state and the launcher.
                                    with(ClinicalExperiencesRegisterFormItem(
                                        itemId,
                                        itemName,
                                        activity,
                                        objectId,
                                        scope,
                                        state,
                                        launcher
                                    )) { Content() }
                                }
                            }
                        } else {
                            // A weight with fill set to true gives the list all the height left in
                            // the Column once the buttons are measured, which keeps the buttons
                            // pinned below it.
                            LazyColumn(
                                modifier = Modifier
                                    .background(Color.White)
                                    .padding(
                                        horizontal = 0.dp,
                                        vertical = 16.dp
                                    )
                                    .weight(1f, true)
                            ) {
                                item {
                                    with(ClinicalExperiencesRegisterDetailItem(activity)) { Content() }
                                }
                            }
                            BottomTwoButton(
                                "voltar",
                                onClickBack = ClosePreviewScreenAction(activity.viewModel),
                                labelOk = "publicar",
                                onClickOk = {
                                    activity.viewModel.save { isSucess, error, id ->
                                        if (error == null && isSucess) {
                                            // Reached only when error is null and isSucess is
                                            // true, so a non-null error or a false flag both lead
                                            // to the toast. The saved id is logged with every
                                            // other field null.
                                            VETTracker.trackClinicalExperienceAction(
                                                VETLogAction.Finished,
                                                id,
                                                null,
                                                null,
                                                null,
                                                null,
                                                null
                                            )
                                            // The result is set before finish so the caller
                                            // receives RESULT_OK, and the empty Intent carries no
                                            // extras.
                                            activity.setResult(Activity.RESULT_OK, Intent())
                                            activity.finish()
                                        } else {
                                            Toast.makeText(
                                                activity.baseContext,
                                                "Ocorreu um erro, tente novamente mais tarde.",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                }
                            )

                        }
                    }
                },

            )
            // Composed after the Scaffold in the outer Column on every recomposition, whichever
            // body is shown.
            activity.ViewLoading()
        }
    }
}
