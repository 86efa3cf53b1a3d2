/*
 * A single horizontal rate bar whose filled part is sized as a fraction of a fixed bar's measured
 * width. build clamps and stores the fraction, then sets the label. The fill is resized at once if
 * the width is already known, or else by a one-shot global layout listener once the fixed bar has
 * been measured.
 */
package com.fendario.vetfacilbrasil.products.ui

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.fendario.vetfacilbrasil.databinding.BarRateBinding

class CardRateBar : FrameLayout {
    constructor(context: Context) : super(context, null, 0) { setup() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) { setup() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { setup() }

    private var _binding : BarRateBinding? = null
    private val binding get() = _binding!!

    /**
     * The measured width of barFixed, which stays 0 until a layout pass reports it; percent stays
     * -1 until build runs.
     */
    private var width = 0f
    private var percent = -1f
    private fun setup() {
        _binding = BarRateBinding.inflate(LayoutInflater.from(context), this, false)
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.setAnimateParentHierarchy(false)
        binding.barPercent.layoutTransition = transition
        addView(binding.root)
    }

    fun build(valuePercent: Float, count: Int) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so it runs once per build call.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                width = binding.barFixed.width.toFloat()
                if (percent == -1f) return
                updateBar()
            }
        })
        percent = valuePercent
        if (percent < 0f) percent = 0f
        if (percent > 1f) percent = 1f
        if (width != 0f) updateBar()
        binding.number.text = count.toString()
    }

    private fun updateBar() {
        // Any non-zero percentage starts from a minimum of 10% of the bar
        val invisibleWidth = if (percent > 0f) 0.1f else 0f
        // With width 200 and percent 0.5, the fill is (0.45 + 0.1) * 200 = 110 px; percent 1 fills
        // all 200 px, and percent 0 gives 0.
        binding.barPercent.layoutParams = LayoutParams(((percent * 0.9 + invisibleWidth) * width).toInt(), binding.barPercent.layoutParams.height)
    }
}
