/*
 * Wraps an inflated layout as a toggle whose checked flag is the activated state of its inner root
 * view, and adds an id string and an HTML-formatted title. Each constructor attaches the layout
 * and a click handler. The handler flips the flag, then reports the new value to the listener if
 * one was set.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.fendario.vetfacilbrasil.databinding.ViewBtnTextBinding

class BtnText : LinearLayout {

    private lateinit var listener: OnBtnTextListener
    private var optionId : String = ""
    /**
     * This initializer runs after the superclass constructor and before each constructor body, so
     * context is already available. The layout is inflated unattached and then added by addView.
     */
    private var _binding: ViewBtnTextBinding? = ViewBtnTextBinding.inflate(LayoutInflater.from(context), this, false)
    private val binding get() = _binding!!

    constructor(context: Context) : super(context) {
        addView(binding.root)

        setOnClickListener {
            setCheck(!binding.rootview.isActivated)
            // The lateinit check skips notification until setOnBtnTextListener has been called;
            // setCheck alone never notifies.
            if(this::listener.isInitialized) listener.changeChecked(this, binding.rootview.isActivated)
        }
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)

        setOnClickListener {
            setCheck(!binding.rootview.isActivated)
            if(this::listener.isInitialized) listener.changeChecked(this, binding.rootview.isActivated)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)  {
        addView(binding.root)

        setOnClickListener {
            setCheck(!binding.rootview.isActivated)
            if(this::listener.isInitialized) listener.changeChecked(this, binding.rootview.isActivated)
        }
    }

    fun getOptionId() : String{
        return optionId
    }
    fun setOptionId(optionId: String){ this.optionId = optionId }

    fun setOnBtnTextListener(listener: OnBtnTextListener){
        this.listener = listener
    }

    fun setCheck(value: Boolean) {
        binding.rootview.setActivated(value)
    }

    fun getChecked() : Boolean{
        return binding.rootview.isActivated
    }

    fun setup(label: String, id: String){
        this.optionId = id
        // Legacy mode parses the label as HTML, so getLabel returns only the rendered text,
        // without the tags.
        binding.tvTitle.text = HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    interface OnBtnTextListener{
        fun changeChecked(btn: BtnText, value: Boolean)
    }

    fun getLabel() : String{
        return binding.tvTitle.text.toString()
    }

}
