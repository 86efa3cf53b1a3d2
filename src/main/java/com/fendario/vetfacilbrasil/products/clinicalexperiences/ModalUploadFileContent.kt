/*
 * Renders the upload-file bottom sheet and turns the chosen option into a launcher call. The
 * camera option requests the camera permission, and the image and file options open the picker
 * filtered by MIME type. The sheet then hides through the given coroutine scope.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import br.com.synodor.components.ModalUploadFile
import com.fendario.vetfacilbrasil.refactor.adapter.FilePickerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ModalUploadFileContent(
    private val askCameraPermission: ManagedActivityResultLauncher<String, Boolean>,
    private val pickFiles: ManagedActivityResultLauncher<String, Uri?>,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Puts the column scope in receiver position, since ModalUploadFile is called from inside
        // it.
        with(columnScope) {
            ModalUploadFile {
                onPickerOption(it)
            }
        }
    }

    // 0: camera, 1: image, 2: file
    private fun onPickerOption(position: Int) {
        when (position) {
            // Only the permission request happens here; whatever follows is up to the result
            // callback set where the launcher was created.
            0 -> askCameraPermission.launch("android.permission.CAMERA")
            1 -> pickFiles.launch(FilePickerType.TypeImage.getMimeType())
            2 -> pickFiles.launch(FilePickerType.TypeFiles.getMimeType())
        }
        // hide() suspends, so it needs a coroutine. It runs for every position, even ones
        // outside 0..2 that launch nothing.
        scope.launch { state.hide() }
    }

}
