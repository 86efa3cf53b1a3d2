/*
 * A LinearLayout row for a related item, built from ItemRelatedDrugBinding. Every constructor
 * attaches the inflated root and hides the subtitle. setText writes the title and underlines it,
 * setSubTitle shows the subtitle only once a value is set, and setImage loads a URL into the image
 * through Glide, bound to this view.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.fendario.vetfacilbrasil.core.extensions.underline
import com.fendario.vetfacilbrasil.databinding.ItemRelatedDrugBinding
import com.bumptech.glide.Glide

class RelatedItem : LinearLayout {


    /**
     * Inflated in the property initializer with attachToRoot false, so each constructor has to add
     * the root itself.
     */
    private val binding = ItemRelatedDrugBinding.inflate(LayoutInflater.from(context), this, false)


    constructor(context: Context) : super(context) {
        addView(binding.root)
        binding.subtitle.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
        binding.subtitle.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        addView(binding.root)
        binding.subtitle.visibility = View.GONE
    }


    fun setText(label: String) {
        binding.text.text = label
        binding.text.underline()
    }

    fun setSubTitle(label: String) {
        binding.subtitle.text = label
        // The subtitle stays hidden until this is called; later calls leave it visible.
        binding.subtitle.visibility = View.VISIBLE

    }


    fun setImage(url: String) {
        Glide.with(this).load(url).into(binding.image)
    }


}
