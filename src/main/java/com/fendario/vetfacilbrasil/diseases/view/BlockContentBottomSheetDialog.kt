/*
 * Shows a bottom sheet with a title, a message and one action button. Callers set the title, the
 * message, and the submit text and listener before the sheet is shown. onViewCreated then copies
 * them into the inflated binding and renders the title as HTML. The binding exists only between
 * onCreateView and onDestroyView, so disableCancel and enableSubmit work only while the view
 * exists.
 */
package com.fendario.vetfacilbrasil.diseases.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.ViewBlockContentBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BlockContentBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view after it is
     * destroyed.
     */
    private var _binding: ViewBlockContentBottomSheetDialogBinding? = null

    private var title: String? = null
    private var message: String? = null
    private var onSubmitText: String? = null
    private var onSubmit: View.OnClickListener? = null

    /**
     * Throws if read outside the view's lifetime.
     */
    private val binding: ViewBlockContentBottomSheetDialogBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewBlockContentBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.also {
            binding.alertTitle.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        message?.also {
            binding.alertMessage.text = it
        }
        // This runs even when nothing was set, so without setOnSubmit the button gets null text
        // and no listener.
        binding.alertSubmit.text = onSubmitText
        binding.alertSubmit.setOnClickListener(onSubmit)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setOnSubmit(onSubmitText: String?, onSubmit: View.OnClickListener) {
        this.onSubmitText = onSubmitText
        this.onSubmit = onSubmit
    }

    fun disableCancel(onCancelText: String?) {
        // Replaces the listener with an empty one so taps do nothing. enableSubmit restores the
        // stored onSubmit.
        binding.alertSubmit.apply {
            text=onCancelText
            setOnClickListener {
                // do nothing
            }
        }
    }

    fun enableSubmit(onCancelText: String?) {
        binding.alertSubmit.apply {
            text=onCancelText
            setOnClickListener(onSubmit)
        }
    }

}
