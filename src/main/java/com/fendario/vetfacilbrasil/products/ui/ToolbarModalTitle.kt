/*
 * A collapsing app bar for modal screens that inflates its own title-and-back-button layout and
 * then listens to its own scroll offset. Each offset change becomes a 0-to-1 collapse fraction
 * that shifts the title's start and top margins. Back taps reach the listener only while the
 * button is more than half opaque.
 */
package com.fendario.vetfacilbrasil.products.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.LayoutToolbarModalWithTitleBinding
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class ToolbarModalTitle : AppBarLayout, AppBarLayout.OnOffsetChangedListener {

    constructor(context: Context) : super(context, null, 0) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    /**
     * Filled by setup(), which every constructor calls, so the !! in binding holds once
     * construction has run.
     */
    private var _binding: LayoutToolbarModalWithTitleBinding? = null
    private val binding: LayoutToolbarModalWithTitleBinding
        get() = _binding!!

    private fun setup() {
        _binding = LayoutToolbarModalWithTitleBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        addOnOffsetChangedListener(this)

        // Default title, shown until setTitle replaces it.
        binding.title.text = "Anotações"

        binding.btnBack.setOnClickListener {
            if (it.alpha > 0.5) toolbarModalTitleListener?.onClickBack()
        }
    }

    fun setTitle(title: String){
        binding.title.text = title
    }

    // Moves the title towards its collapsed position as the bar scrolls
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.let {
            // Collapse fraction: an offset of -50 with a scroll range of 100 gives percent 0.5.
            val percent = abs(verticalOffset).toFloat() / it.totalScrollRange

            binding.title.post {
                val params = binding.title.layoutParams as ViewGroup.MarginLayoutParams
                // At percent 0.5 the start margin is 16.px plus half of 32.px and the top margin
                // is 52.px minus half of 16.px; fully collapsed, they reach 16.px+32.px and
                // 52.px-16.px.
                params.marginStart = 16.px + (32.px * percent).toInt()
                params.topMargin = 52.px - (16.px * percent).toInt()
                binding.title.layoutParams = params
            }
        }
    }

    var toolbarModalTitleListener: OnToolbarModalTitleListener? = null
    interface OnToolbarModalTitleListener {
        fun onClickBack()
    }

}
