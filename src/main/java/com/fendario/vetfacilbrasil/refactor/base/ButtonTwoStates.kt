/*
 * Shows a button label inside a container whose colors follow a state string, and can swap the
 * label for a loading indicator. change sets the text and colors together. setLoading records the
 * flag in isloading and toggles which of the two views is shown.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.ViewButtonTwoStatesBinding

class ButtonTwoStates : FrameLayout {

    private var _binding: ViewButtonTwoStatesBinding? = ViewButtonTwoStatesBinding.inflate(LayoutInflater.from(context), this, false)
    private val binding get() = _binding!!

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



    fun change(label: String, state: String){
        setLabel(label)
        setState(state)
    }

    private fun setLabel(label: String){
        binding.labelTv.text = label
    }
    private fun setState(state: String){
        // Only the two companion constants are handled; any other string leaves the current colors
        // unchanged. Before the first call to change, the layout keeps the colors from its XML.
        if(state == STATE_DISABLED){
            binding.mainContainer.setBackgroundColor(Color.parseColor("#DDDDDD"))
            binding.labelTv.setTextColor(Color.parseColor("#999999"))
        }else if(state == STATE_ENABLED){
            binding.mainContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding.labelTv.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    public var isloading = false

    public fun setLoading(isLoading:Boolean){
        this.isloading = isLoading
        if(isLoading){
            binding.loadingBar.visibility = VISIBLE
            // GONE, rather than INVISIBLE, removes the label from the layout while the bar is
            // shown.
            binding.labelTv.visibility = GONE
        }else{
            binding.labelTv.visibility = VISIBLE
            binding.loadingBar.visibility = GONE
        }
    }

    /**
     * State strings are compared by value with ==, so callers must pass exactly these constants or
     * equal text.
     */
    companion object{
        const val STATE_ENABLED = "state_enabled"
        const val STATE_DISABLED = "state_disabled"
    }
}
