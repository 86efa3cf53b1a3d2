/*
 * A ConstraintLayout that inflates its own layout and shows a message text set by the caller.
 */
package com.fendario.vetfacilbrasil.core.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendario.vetfacilbrasil.databinding.ViewCoreContainerAddBinding

class CoreContainerAdd : ConstraintLayout {

    /**
     * This is inflated while the property initializes, before either constructor body runs.
     * Because it is inflated with attachToParent false, each constructor must add the root itself.
     */
    private var _binding: ViewCoreContainerAddBinding? = ViewCoreContainerAddBinding.inflate(LayoutInflater.from(context), this, false)

    private val binding get() = _binding!!

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding.root)
    }

    fun setMessage(message: String) {
        binding.coreTextViewMessage.text = message
    }

}
