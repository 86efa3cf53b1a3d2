/*
 * Shows a label over a single icon set from a drawable resource, with selection kept as the
 * activated flag of the inner root and label. Only the label constructor fills the state list,
 * adding one state_enabled entry, so the icon does not change with selection. The other
 * constructors leave the image unset.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.databinding.ViewCircleButton2Binding

class ButtonCircleView2 : LinearLayout {

    private var _binding: ViewCircleButton2Binding? = ViewCircleButton2Binding.inflate(LayoutInflater.from(context), this, false)
    private val binding get() = _binding!!


    val states = StateListDrawable()
    var value: Any? = null

    constructor(context: Context) : super(context) {
        addView(binding.root)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)  {

        addView(binding.root)
    }

    constructor(context: Context, label: String, drawableIconSelected: Int, isActivated:Boolean = false, value: Any?) : super(context) {
        addView(binding.root)

        // A generated id replaces any id set earlier, so several buttons created in code get
        // distinct ids.
        id = View.generateViewId()
        setLabel(label)

        states.addState(intArrayOf(android.R.attr.state_enabled), ContextCompat.getDrawable(context, drawableIconSelected)
        )
        binding.imageView.setImageDrawable(states)

        setSelected(isActivated)
        // value is an arbitrary payload that the class only stores.
        this.value =value

    }

    public fun setLabel(label: String){
        binding.labelTv.text = label
    }

    override fun setEnabled(enabled: Boolean) {
        binding.rootView.isEnabled = enabled
        binding.labelTv.isEnabled = enabled
    }

    override fun setSelected(selected: Boolean) {
        binding.rootView.isActivated = selected
        binding.labelTv.isActivated = selected
    }

    /**
     * Reads the selection back from the label, which setSelected updates along with the root.
     */
    override fun isSelected(): Boolean{
        return binding.labelTv.isActivated
    }
}
