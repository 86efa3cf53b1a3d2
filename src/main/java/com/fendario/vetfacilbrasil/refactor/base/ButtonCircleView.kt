/*
 * Shows a label over an icon whose picture comes from a shared StateListDrawable, filled either
 * from URLs loaded asynchronously with Glide or from drawable resources. setup assigns a fresh
 * view id, sets the label, adds the activated and normal images, marks the selection and stores an
 * arbitrary payload in value. Selection is kept as the activated flag of the inner root and label
 * rather than the view's own selected flag, so the state list switches images through
 * state_activated.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.databinding.ViewCircleButtonBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ButtonCircleView : LinearLayout {

    private var _binding: ViewCircleButtonBinding? = ViewCircleButtonBinding.inflate(LayoutInflater.from(context), this, false)
    private val binding get() = _binding!!

    /**
     * Caller-supplied payload carried with the button; this class only stores it.
     */
    var value: Any? = null

    /**
     * StateListDrawable returns the first added entry whose state set matches, so the order of
     * addState calls decides which image wins when several entries match.
     */
    val states = StateListDrawable()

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

    constructor(context: Context, label: String, urlIconSelected: String, urlIconUnselect: String, isActivated:Boolean = false, value: Any?) : super(context) {
        addView(binding.root)
        setup(label, urlIconSelected, urlIconUnselect, isActivated, value)
    }


    public fun setLabel(label: String){
        binding.labelTv.text = label
    }

    public fun setup(label: String, urlIconSelected: String, urlIconUnselect: String, isActivated:Boolean = false, value: Any?){

        // Each call gives the view a new generated id, replacing any id set from XML or by an
        // earlier call.
        id = View.generateViewId()
        setLabel(label)
        loadImageActivated(urlIconSelected)
        loadImageNomal(urlIconUnselect)
        setSelected(isActivated)
        this.value = value
    }

    public fun setup(label: String, urlIconSelected: Int, urlIconUnselect: Int, isActivated:Boolean = false, value: Any?){

        id = View.generateViewId()
        setLabel(label)
        loadImageActivated(urlIconSelected)
        loadImageNomal(urlIconUnselect)
        setSelected(isActivated)
        this.value = value
    }

    private fun loadImageNomal(url: String) {

        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // Negating activated and pressed keeps this entry from matching those states,
                    // so the result does not depend on whether this load or the activated one
                    // finishes first.
                    states.addState(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_activated, -android.R.attr.state_pressed), BitmapDrawable(resources, resource))
                    binding.imageView.setImageDrawable(states)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    /* Nothing to do for now! */
                }

            })
    }

    private fun loadImageActivated(url: String) {

        // Glide.with(this) ties the request to the lifecycle of this view's host, and the bitmap
        // arrives later on the main thread through onResourceReady.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // create the drawable object with activated state
                    states.addState(intArrayOf(android.R.attr.state_activated), BitmapDrawable(resources, resource))

                    // same behavior as on press
                    states.addState(intArrayOf(android.R.attr.state_pressed), BitmapDrawable(resources, resource))

                    binding.imageView.setImageDrawable(states)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    /* Nothing to do for now! */
                }

            })
    }


    /**
     * In the resource variant, state_enabled matches every enabled view, including activated or
     * pressed ones. It must therefore be added after the activated entries, which setup ensures by
     * calling loadImageActivated first.
     */
    private fun loadImageNomal(url: Int) {
        // create the drawable object with enabled state
        states.addState(intArrayOf(android.R.attr.state_enabled),  ContextCompat.getDrawable(context, url))
        binding.imageView.setImageDrawable(states)
    }
    private fun loadImageActivated(url: Int) {
        // create the drawable object with activated state
        states.addState(intArrayOf(android.R.attr.state_activated),  ContextCompat.getDrawable(context, url))
        // same behavior as on press
        states.addState(intArrayOf(android.R.attr.state_pressed), ContextCompat.getDrawable(context, url))
        binding.imageView.setImageDrawable(states)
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
     * Reads the selection back from the label, which setSelected keeps in step with the root.
     */
    override fun isSelected(): Boolean{
        return binding.labelTv.isActivated
    }
}
