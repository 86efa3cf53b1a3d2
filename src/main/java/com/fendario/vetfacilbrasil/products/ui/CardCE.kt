/*
 * A card view that inflates its layout in every constructor and adds it as its only child. A
 * caller then calls setup with a name to fill the title and, optionally, attach a click handler to
 * the action button.
 */
package com.fendario.vetfacilbrasil.products.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.fendario.vetfacilbrasil.databinding.LayoutCardCeBinding

class CardCE : FrameLayout {
    constructor(context: Context) : super(context, null, 0) { setup() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) { setup() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { setup() }

    private var _binding : LayoutCardCeBinding? = null
    private val binding get() = _binding!!

    private fun setup() {
        _binding = LayoutCardCeBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    fun setup(name: String, onClickListener: View.OnClickListener? = null) {
        binding.title.text = "Compartilhe sua experiência clínica com $name"
        // Wrapping the listener lets null be passed: the button still gets a handler, and that
        // handler then does nothing.
        binding.btnAction.setOnClickListener { onClickListener?.onClick(it) }
    }
}
