/*
 * A FrameLayout that runs a four-step prompt asking the user to confirm or update their day-to-day
 * activity. Step 1 shows the current activity, step 2 offers four options from UserPrompt as
 * BtnText buttons, step 3 takes a typed occupation, and step 4 is a closing screen. Each
 * transition calls hideAll before showing the next step, and the checked option is kept in
 * btnText. save() stores the choice through UserPrompt and passes the id to the listener. All of
 * this wiring is done in setup(), and only when VETAppControl.isVetSmartBE() is false.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.LayoutPollDayToDayBinding
import com.fendario.vetfacilbrasil.user.User
import com.fendario.vetfacilbrasil.user.UserPrompt

/**
 * Implements OnBtnTextListener so the four option buttons report their selection back through
 * changeChecked.
 */
class ProfileCardProductActivityView : FrameLayout, BtnText.OnBtnTextListener {

    /**
     * Receives the activity id that save() stored; it is not called when no id could be resolved.
     */
    interface OnSaveListener {
        fun save(value: String?)
    }

    var listener: OnSaveListener? = null
    var sourceForOpeningContent: String = ""
    var sourceForOpeningContentDetailForTracker: String = ""

    private var _binding: LayoutPollDayToDayBinding? = null
    /**
     * Throws if read before setup() assigns _binding, which every constructor does first.
     */
    private val binding
        get() = _binding!!
    /**
     * The option button currently checked; null means no choice was made, and save() then falls
     * back to the user's stored activityId.
     */
    var btnText: BtnText? = null

    constructor(context: Context) : super(context, null, 0) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setup()
    }

    fun setup() {

        // Inflated with attachToRoot false and then added by hand, so the layout root becomes the
        // only child of this FrameLayout.
        _binding = LayoutPollDayToDayBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)


        // When this returns true, the layout is added but no text, listeners or step visibility
        // are set.
        if (!VETAppControl.isVetSmartBE()) {

            binding.step1.textOccupation.text = HtmlCompat.fromHtml(
                "<b>${getActivityValue()}</b> " + "continua representando o seu dia a dia? " + "Atualize seu dia a dia para otimizarmos seu uso do Vetsmart.",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // Reads indices 0 to 3, so a non-empty list needs at least four entries.
            if (UserPrompt.availableActivityValuesForSelection!!.isNotEmpty()) {
                binding.step2.btn1.setup(
                    UserPrompt.availableActivityValuesForSelection!![0].name,
                    UserPrompt.availableActivityValuesForSelection!![0].id
                )

                binding.step2.btn2.setup(
                    UserPrompt.availableActivityValuesForSelection!![1].name,
                    UserPrompt.availableActivityValuesForSelection!![1].id
                )

                binding.step2.btn3.setup(
                    UserPrompt.availableActivityValuesForSelection!![2].name,
                    UserPrompt.availableActivityValuesForSelection!![2].id
                )

                binding.step2.btn4.setup(
                    UserPrompt.availableActivityValuesForSelection!![3].name,
                    UserPrompt.availableActivityValuesForSelection!![3].id
                )

            }
            binding.step2.btn1.setOnBtnTextListener(this)
            binding.step2.btn2.setOnBtnTextListener(this)
            binding.step2.btn3.setOnBtnTextListener(this)
            binding.step2.btn4.setOnBtnTextListener(this)

            // Send in step 2 stays inert until an option is checked.
            disableBtnSend1()
            binding.step1.rootView.visibility = View.VISIBLE

            // Clearing btnText makes save() keep the user's current activityId, confirming it
            // without going through step 2.
            binding.step1.btnIsCorrect.setOnClickListener {
                btnText = null
                save()
                hideAll()
                binding.step4.rootView.visibility = View.VISIBLE
            }

            binding.step1.btnUpdate.setOnClickListener {
                hideAll()
                binding.step2.rootView.visibility = View.VISIBLE

            }

            binding.step2.btnBack1.setOnClickListener {
                hideAll()
                binding.step1.rootView.visibility = View.VISIBLE
            }
            binding.step3.btnBack2.setOnClickListener {
                hideAll()
                binding.step2.rootView.visibility = View.VISIBLE
            }

            // Step 3 Send starts disabled; the text watcher below toggles it as the user types.
            disableBtnSend2()

            binding.step3.editTextOther.apply {
                setTitleHint("Digite sua ocupação")
                height = 119.px
                // The watcher is attached after this call, so a prefilled value does not enable
                // Send until the text is edited.
                setValue(User.getInstance().activityOther)
                getEditTextView().inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                getEditTextView().addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                        // Runs on every change, so Send is re-wired on each keystroke.
                        if (binding.step3.editTextOther.isEmpty()) {
                            disableBtnSend2()
                        } else {
                            enabledBtnSend2()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
            }

            // Hides the whole container, not just the current step.
            binding.step4.btnClose.setOnClickListener {
                hideAll()
                binding.root.visibility = View.GONE
            }


            // Checks the button whose id matches the user's activityId and enables Send. For
            // example, if activityId equals the third entry's id, btn3 becomes btnText. If nothing
            // matches, no button is checked and Send stays disabled.
            if (UserPrompt.availableActivityValuesForSelection!![0].id == User.getInstance().activityId) {
                btnText = binding.step2.btn1
                btnText?.setCheck(true)
                enabledBtnSend1()
            } else if (UserPrompt.availableActivityValuesForSelection!![1].id == User.getInstance().activityId) {
                btnText = binding.step2.btn2
                btnText?.setCheck(true)
                enabledBtnSend1()
            } else if (UserPrompt.availableActivityValuesForSelection!![2].id == User.getInstance().activityId) {
                btnText = binding.step2.btn3
                btnText?.setCheck(true)
                enabledBtnSend1()
            } else if (UserPrompt.availableActivityValuesForSelection!![3].id == User.getInstance().activityId) {
                btnText = binding.step2.btn4
                btnText?.setCheck(true)
                enabledBtnSend1()
            }
        }
    }

    /**
     * Hides the keyboard, then resolves the id from the checked button or the stored activityId.
     * For "OUT", the step 3 text is stored alongside the id; for other ids, null is passed. If
     * both sources are null, nothing is stored and the listener is not called.
     */
    private fun save() {

        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)

        val id = btnText?.getOptionId() ?: User.getInstance().activityId
        id?.let {
            if (id != "OUT") {
                UserPrompt.saveSelectedValueForPromptedActivity(id, null)
            } else {
                UserPrompt.saveSelectedValueForPromptedActivity(id, binding.step3.editTextOther.getEditTextValue())
            }
            listener?.save(id)
        }
    }

    /**
     * For "OUT", returns activityOther, or "Outros" when that is blank. Otherwise it returns the
     * name of the entry whose id matches, with the last match winning, or an empty string if none
     * matches.
     */
    private fun getActivityValue(): String {
        var result = ""

        if (User.getInstance().activityId == "OUT") {
            val outros = User.getInstance().activityOther
            result = if (outros.isNullOrBlank()) {
                "Outros"
            } else {
                outros
            }
        } else {
            UserPrompt.availableActivityValuesForSelection!!.forEach { value ->
                if (value.id == User.getInstance().activityId) {
                    result = value.name
                }
            }
        }

        return result
    }

    /**
     * Called before every step change so that at most one step is visible.
     */
    fun hideAll() {
        binding.step1.rootView.visibility = View.GONE
        binding.step2.rootView.visibility = View.GONE
        binding.step3.rootView.visibility = View.GONE
        binding.step4.rootView.visibility = View.GONE
    }

    /**
     * Disabling swaps in an empty click listener, so taps are swallowed rather than blocked.
     */
    private fun disableBtnSend1() {
        binding.step2.btnSend1.background =
            ContextCompat.getDrawable(context, R.drawable.bg_circle_success2_disabled)
        binding.step2.btnSend1.setOnClickListener {}
    }

    /**
     * Each call replaces the previous click listener, so calling it repeatedly is harmless.
     */
    private fun enabledBtnSend1() {
        binding.step2.btnSend1.background =
            ContextCompat.getDrawable(context, R.drawable.bg_circle_success2)

        binding.step2.btnSend1.setOnClickListener {
            hideAll()
            btnText?.let { btn ->

                hideAll()
                // Branches on the button's label rather than its id: "Outros" leads to step 3 for
                // a typed occupation, and any other label saves at once.
                if (btn.getLabel() == "Outros") {
                    binding.step3.rootView.visibility = View.VISIBLE
                } else {
                    save()
                    binding.step4.rootView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun disableBtnSend2() {
        binding.step3.btnSend2.background =
            ContextCompat.getDrawable(context, R.drawable.bg_circle_success2_disabled)
        binding.step3.btnSend2.setOnClickListener {}
    }

    private fun enabledBtnSend2() {
        binding.step3.btnSend2.background =
            ContextCompat.getDrawable(context, R.drawable.bg_circle_success2)
        // Saves with the checked button's id and the step 3 text, then shows the closing step.
        binding.step3.btnSend2.setOnClickListener {
            hideAll()
            save()
            binding.step4.rootView.visibility = View.VISIBLE
        }
    }

    /**
     * Ignores value and enforces single selection: the previous button is unchecked and the new
     * one is checked. Tapping the same button unchecks it, then checks it again.
     */
    override fun changeChecked(btn: BtnText, value: Boolean) {
        this.btnText?.setCheck(false)
        this.btnText = btn
        this.btnText?.setCheck(true)
        enabledBtnSend1()
    }
}
