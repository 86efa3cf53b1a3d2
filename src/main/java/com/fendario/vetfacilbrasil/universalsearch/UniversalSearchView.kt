/*
 * A search field that inflates a layout with a text input, a clear button and a magnifier icon.
 * The styled attribute is_fake decides whether input handling is wired. In a real field, typing,
 * the IME search/done action and the clear button all report to OnQueryTextListener. In a fake
 * field only the view-level OnClickListener reacts, so the view acts as a tap target. A real field
 * needs setOnQueryTextListener before the user interacts.
 */
package com.fendario.vetfacilbrasil.universalsearch

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.UniversalSearchViewBinding

/**
 * The constructor requires an AttributeSet, so the view is built by XML inflation.
 */
class UniversalSearchView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var _binding: UniversalSearchViewBinding? = null
    private val binding get() = _binding!!

    private var mListener: OnQueryTextListener? = null
    private var mListenerClick: OnClickListener? = null

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        mListener = listener
    }

    /**
     * Takes this class's own OnClickListener rather than View's. It registers a real click handler
     * on the layout that forwards to mListenerClick.
     */
    fun setOnClickListener(listener: OnClickListener?) {
        mListenerClick = listener
        super.setOnClickListener { mListenerClick?.onClick() }
    }

    init {
        init(context, attrs)
    }

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String?)
        fun onQueryTextChange(newText: String?)
        fun onClose()
    }

    interface OnClickListener {
        fun onClick()
    }

    private fun init(context: Context, attrs: AttributeSet) {
        // The TypedArray is recycled in finally right after is_fake is read, even if reading
        // throws.
        val ta: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.UniversalSearchView, 0, 0)

        val isFake = try {
            ta.getBoolean(R.styleable.UniversalSearchView_is_fake, false)
        } finally {
            ta.recycle()
        }

        // Inflated without attaching, then added explicitly as the single child of this
        // LinearLayout.
        _binding = UniversalSearchViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        val btnClear = binding.buttonClear
        val tiQuery = binding.editTextQuery

        tiQuery.imeOptions = EditorInfo.IME_ACTION_SEARCH
        btnClear.setColorFilter(ContextCompat.getColor(context, R.color.kDefaultIconGray))
        binding.lupe.setColorFilter(ContextCompat.getColor(context, R.color.kDefaultIconGray))

        if (!isFake) {
            btnClear.setOnClickListener {
                // Setting empty text fires onTextChanged with "" before onClose is called.
                tiQuery.setText("")
                mListener!!.onClose()
            }
            tiQuery.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Submits the current text, then hides the keyboard. Returning false lets the
                    // default editor action still run.
                    mListener!!.onQueryTextSubmit(tiQuery.text.toString())
                    val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
                false
            }
            tiQuery.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Fires on every edit, including programmatic ones such as the clear button.
                    mListener!!.onQueryTextChange(s.toString())
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        }
    }

    fun setQueryHint(text: String?) {
        binding.editTextQuery.hint = text
    }

    /**
     * Returns "" when the field is empty.
     */
    fun getQuery(): String {
        return binding.editTextQuery.text.toString()
    }

    fun setFocus() {
        binding.editTextQuery.requestFocus()
    }
}
