/*
 * Bottom sheet alert with a title, a message, and confirm and cancel buttons, set up through
 * setters before it is shown. The setters only store values in fields. onViewCreated copies those
 * values into the inflated binding, so setter calls made after that point never reach the screen.
 * The enable and disable methods instead act on the live binding. They must run only between
 * onCreateView and onDestroyView, otherwise the binding getter throws.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.ViewAlertBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class AlertBottomSheetDialog : BottomSheetDialogFragment() {

    private var _binding: ViewAlertBottomSheetDialogBinding? = null
    private val binding get() = _binding!!

    private var title: String? = null
    private var message: String? = null
    private var onConfirmText: String? = null
    private var onConfirm: View.OnClickListener? = null
    private var onCancelText: String? = null
    private var onCancel: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app's bottom sheet theme; this has to happen in onCreate, before the dialog
        // is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.alertTitle.text = title
        binding.alertMessage.text = message
        binding.alertConfirm.text = onConfirmText
        binding.alertConfirm.setOnClickListener(onConfirm)
        binding.alertCancel.text = onCancelText
        binding.alertCancel.setOnClickListener(onCancel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewAlertBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setOnConfirm(text: String?, onConfirm: View.OnClickListener?) {
        this.onConfirmText = text
        this.onConfirm = onConfirm
    }

    fun disableConfirm(text: String?) {
        val confirm = binding.alertConfirm
        confirm.text = text
        // Swaps in a no-op listener so taps do nothing; enableConfirm restores the stored
        // onConfirm.
        confirm.setOnClickListener { }
    }

    fun enableConfirm(text: String?) {
        val confirm = binding.alertConfirm
        confirm.text = text
        confirm.setOnClickListener(onConfirm)
    }

    fun setOnCancel(text: String?, onCancel: View.OnClickListener) {
        this.onCancelText = text
        this.onCancel = onCancel
    }

    fun disableCancel(text: String?) {
        val cancel = binding.alertCancel
        cancel.text = text
        cancel.setOnClickListener { }
    }

    /**
     * Re-attaches the listener stored by setOnCancel; if none was set, the button gets a null
     * listener.
     */
    fun enableCancel(text: String?) {
        val cancel = binding.alertCancel
        cancel.text = text
        cancel.setOnClickListener(onCancel)
    }
}
