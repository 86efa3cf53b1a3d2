/*
 * An app bar that inflates a product-content toolbar layout into itself, exposes that layout's tab
 * strip, and passes back-button taps to a listener only while the button is mostly opaque. It
 * registers as an offset listener but does nothing when the offset changes.
 */
package com.fendario.vetfacilbrasil.products.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.fendario.vetfacilbrasil.databinding.LayoutToolbarProductContentBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

class ToolbarContentProducts : AppBarLayout, AppBarLayout.OnOffsetChangedListener {

    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var _binding: LayoutToolbarProductContentBinding? = null

    /**
     * This throws if read before init assigns the binding. Each constructor runs init after its
     * super call, so tabLayout works once construction ends.
     */
    private val binding get() = _binding!!

    var toolbarModalTitleListener: OnToolbarContentProductsListener? = null

    val tabLayout: TabLayout
        get() = binding.tabLayout

    init {
        _binding = LayoutToolbarProductContentBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(binding.root)

        // Taps are dropped while the button's alpha is 0.5 or lower. For example, alpha 0.3 sends
        // nothing, while 0.8 calls onClickBack.
        binding.btnBack.setOnClickListener { v ->
            if (v.alpha > 0.5)
                toolbarModalTitleListener?.onClickBack()
        }
    }

    interface OnToolbarContentProductsListener {
        fun onClickBack()

    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Offset changes are ignored
    }
}
