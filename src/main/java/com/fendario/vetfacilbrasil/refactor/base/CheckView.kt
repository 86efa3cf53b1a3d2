/*
 * Compound view that wraps an inflated check layout and maps this FrameLayout's enabled and
 * selected states onto the layout's root view and label. Every constructor inflates the binding
 * and adds its root before anything reads it. The label constructor also assigns a generated id
 * and applies the label, enabled and selected values.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.ViewCheckBinding

class CheckView : FrameLayout {

    private var _binding: ViewCheckBinding? = null
    /**
     * Throws if read before a constructor has inflated the binding.
     */
    private val binding get() = _binding!!

    constructor(context: Context) : super(context) {
        // The layout is inflated unattached and then added, so it becomes the single child of this
        // frame.
        _binding = ViewCheckBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    constructor(
        context: Context,
        label: String,
        enabled: Boolean = true,
        selected: Boolean = false
    ) : super(context) {
        _binding = ViewCheckBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        id = generateViewId()
        setLabel(label)
        // These assignments go to the overrides below, which update the child views.
        this.isEnabled = enabled
        this.isSelected = selected
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _binding = ViewCheckBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        _binding = ViewCheckBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    fun setLabel(newLabel: String) {
        binding.labelTv.text = newLabel
    }

    override fun setEnabled(enabled: Boolean) {
        binding.rootView.isEnabled = enabled
        binding.labelTv.isEnabled = enabled
    }

    override fun setSelected(selected: Boolean) {
        // Selection is stored as the activated state of both children, and isSelected reads it
        // back from the label.
        binding.rootView.isActivated = selected
        binding.labelTv.isActivated = selected
    }

    override fun isSelected(): Boolean {
        return binding.labelTv.isActivated
    }

}
