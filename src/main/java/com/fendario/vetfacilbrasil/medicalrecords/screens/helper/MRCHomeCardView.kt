/*
 * Card view that inflates its own layout and exposes setters for the background, icon, title and
 * description of its inner views.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendario.vetfacilbrasil.databinding.MrcHomeCardViewBinding

class MRCHomeCardView: ConstraintLayout {

    /**
     * Inflated without attaching so each constructor can add the root itself. Only constructors
     * taking attributes exist, so the view is built from XML or with explicit attributes.
     */
    private val binding = MrcHomeCardViewBinding.inflate(LayoutInflater.from(context), this, false)

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding.root)
    }

    /**
     * Colors the inner background view rather than the layout itself.
     */
    override fun setBackgroundColor(color: Int) {
        binding.backgroundView.setBackgroundColor(color)
    }

    fun setIcon(icon: Drawable) {
        binding.imageView.setImageDrawable(icon)
    }

    fun setTitle(title: String) {
        binding.textViewTitle.text = title
    }

    fun setDescription(description: String) {
        binding.textViewDescription.text = description
    }

    /**
     * Treats the number as a string resource id, not as text.
     */
    fun setDescription(description: Int) {
        binding.textViewDescription.setText(description)
    }

    fun hideTitle() {
        binding.textViewTitle.visibility = View.GONE
    }
}
