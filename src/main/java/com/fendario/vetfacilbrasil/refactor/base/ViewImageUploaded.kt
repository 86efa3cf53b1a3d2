/*
 * Provides an image slot that shows either an upload button or the chosen image with delete and
 * replace buttons. Button taps go to the listener. The view itself only switches visibility on
 * delete. createImage loads a local file and setImage loads a remote ParseFile. Both also store
 * parseFile for the host to read. Taps before a listener is set are ignored.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fendario.vetfacilbrasil.databinding.ViewImageUploadedBinding
import com.bumptech.glide.Glide
import com.parse.ParseFile
import java.io.File

class ViewImageUploaded @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var _binding: ViewImageUploadedBinding? = ViewImageUploadedBinding.inflate(LayoutInflater.from(context), this, false)
    private val binding get() = _binding!!

    /**
     * parseFile is set only by createImage or setImage. Passing null to either clears it.
     */
    var parseFile: ParseFile? = null
        private set
    private var listener: ActionsViewImageUploadedListener? = null

    init {
        addView(binding.root)

        binding.btnUpload.setMessage("Adicionar arquivo")

        // Notifies the listener first, then swaps back to the upload button. parseFile keeps its
        // value.
        binding.btnDelete.setOnClickListener {
            listener?.onDelete()
            binding.containerLogo.isVisible = false
            binding.btnUpload.isVisible = true
        }

        binding.btnReplace.setOnClickListener {
            // Only notifies the listener. The shown image stays until createImage or setImage is
            // called.
            listener?.onReplace()
        }

        binding.btnUpload.setOnClickListener {
            listener?.onPicker()
        }

        binding.containerLogo.isVisible = false
    }

    fun setActionsViewImageUploadedListener(listener: ActionsViewImageUploadedListener) {
        this.listener = listener
    }

    fun createImage(file: File?) {
        // A null file clears parseFile but skips the block below, so the view keeps its current
        // state.
        parseFile = file?.let { ParseFile(it) }

        file?.path?.let { imagePath ->
            binding.btnUpload.isVisible = false
            binding.containerLogo.isVisible = true
            // Unlike setImage, this leaves the progress indicator as it is.
            Glide.with(context).load(imagePath).into(binding.imageView)
        }
    }

    fun setImage(file: ParseFile?) {
        parseFile = file

        // A file without a url is still stored, but the view is not changed.
        file?.url?.let { imageUrl ->
            binding.btnUpload.isVisible = false
            binding.containerLogo.isVisible = true
            binding.progressLoading.isVisible = false
            Glide.with(context).load(imageUrl).into(binding.imageView)
        }
    }

    fun removeImage() {
        // Shows the loading state and blanks the image. The container and parseFile stay as they
        // are until setImage hides the progress indicator.
        binding.progressLoading.isVisible = true
        binding.imageView.setImageResource(android.R.color.transparent)
    }

    interface ActionsViewImageUploadedListener {
        fun onDelete()

        fun onPicker()

        fun onReplace()
    }
}
