/*
 * An app bar for modal screens that inflates a close-toolbar layout into itself and passes each
 * back-button tap to an optional listener.
 */
package com.fendario.vetfacilbrasil.products.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.fendario.vetfacilbrasil.databinding.LayoutToolbarModalWithCloseBinding
import com.google.android.material.appbar.AppBarLayout

class ToolbarModalClose : AppBarLayout {

    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var _binding: LayoutToolbarModalWithCloseBinding? = null
    private val binding get() = _binding!!

    var toolbarModalCloseListener: OnToolbarModalCloseListener? = null

    /**
     * The layout is inflated without attaching to this view, and addView then adds its root once.
     * If no listener is set, taps on the button do nothing.
     */
    init {
        _binding = LayoutToolbarModalWithCloseBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(binding.root)

        binding.btnBack.setOnClickListener {
            toolbarModalCloseListener?.onClickBack()
        }
    }

    interface OnToolbarModalCloseListener {
        fun onClickBack()
    }

}
