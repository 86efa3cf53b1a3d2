/*
 * Wraps a chip that carries an arbitrary value and reports it to an Event listener on click. The
 * binding is inflated in the property initializer, which runs before each constructor body, so
 * every constructor can add its root and attach the click handler. Selection is the chip's checked
 * state, and setEnabled and setSelected do nothing.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fendario.vetfacilbrasil.databinding.ViewChipBinding

class ChipView : FrameLayout {

    /**
     * context is usable here because property initializers run after the super constructor.
     */
    private var _binding : ViewChipBinding? = ViewChipBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )
    private val binding get() = _binding!!

    var value : Any? = null

    /**
     * While this is null, clicks are ignored.
     */
    var listener : Event? = null

    constructor(context: Context) : super(context) {
        addView(binding.root)

        binding.chipview.setOnClickListener {
            listener?.onClick(value)
        }
    }
    constructor(context: Context, label : String, selected : Boolean = false, value : Any? = null) : super(context) {

        addView(binding.root)

        binding.chipview.setOnClickListener {
            // this.value is needed because the constructor parameter shadows the property. It is
            // read at click time, so later changes are reported.
            listener?.onClick(this.value)
        }

        id = generateViewId()

        setLabel(label)
        // The checked state is set directly because setSelected is empty.
        binding.chipview.isChecked = selected
        this.value = value

    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        addView(binding.root)
        binding.chipview.setOnClickListener {
            listener?.onClick(value)
        }

    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding.root)
        binding.chipview.setOnClickListener {
            listener?.onClick(value)
        }

    }

    /**
     * Replaces any earlier listener, the same as assigning the property.
     */
    fun setEventListener(listener: Event) {
        this.listener = listener
    }

    interface Event {
        fun onClick(result: Any?)
    }

    fun setLabel(newLabel : String) {
        binding.chipview.text = newLabel
    }

    // Enabled state is not applied to the chip
    override fun setEnabled(enabled: Boolean) {
    }

    // Selection is driven by the chip's checked state instead
    override fun setSelected(selected: Boolean) {
    }

    override fun isSelected() : Boolean {
        return binding.chipview.isChecked
    }
}
