/*
 * A five-step occupation poll card built in a FrameLayout. Step1 asks whether the occupation
 * stored in User.getInstance() still holds. Step2 offers four buttons filled from the first four
 * entries of UserPrompt.availableOccupationValuesForSelection. Step3 asks for the CRMV number and
 * state for the "Médico Veterinário" choice, step4 asks for free text for "Outros", and step5 is a
 * closing screen. The code moves between steps by calling hideAll() and then showing one step.
 * save() reads the checked button in btnText, the state id in crmvStateSelected and the step3 and
 * step4 fields, writes them through UserPrompt.saveSelectedValueForPromptedOccupation and then
 * notifies listener.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.graphics.Color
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
import com.fendario.vetfacilbrasil.common.base.VETKeyValue
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.LayoutPollOccupationBinding
import com.fendario.vetfacilbrasil.user.User
import com.fendario.vetfacilbrasil.user.UserPrompt

/**
 * Implements BtnText.OnBtnTextListener so that the four step2 buttons report taps to
 * changeChecked, which keeps the choice to a single option.
 */
class ProfileCardProductOccupationView : FrameLayout, BtnText.OnBtnTextListener {
    var sourceForOpeningContent: String = ""
    var sourceForOpeningContentDetailForTracker: String = ""
    private var _binding: LayoutPollOccupationBinding? = null
    /**
     * Throws if _binding is null. Every constructor calls setup(), which assigns _binding first,
     * so the binding exists before any click handler or text watcher can run.
     */
    private val binding get() = _binding!!
    /**
     * The checked step2 button. It stays null until the stored occupationId matches one of the
     * four options or the user taps one; save() uses its option id and falls back to the stored
     * occupationId.
     */
    var btnText: BtnText? = null
    var listener: OnSaveListener? = null
    /**
     * Holds the state id, not its display name. An empty value means no state is chosen, and
     * validateStep3 then keeps btnSend2 disabled.
     */
    private var crmvStateSelected = ""

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setup()
    }

    /**
     * For occupationId "OUT" it shows occupationOther, or "Outros" when that is null or blank.
     * Otherwise it shows the name of the matching option, and for "VET" it appends crmv and
     * crmvStateId, e.g. "1234" and "SP" give "<name> 1234-SP". If nothing matches, the bold part
     * is empty.
     */
    private val occupationText: String
        get() {
            var otherText = "Outros"
            var normalText = ""
            if (User.getInstance().occupationId == "OUT") {
                User.getInstance().occupationOther?.let {
                    otherText = it.ifBlank { otherText }
                }
            } else {
                for (occupationValue in UserPrompt.availableOccupationValuesForSelection) {
                    if (occupationValue.id == User.getInstance().occupationId) {
                        normalText = occupationValue.name
                        if (User.getInstance().occupationId == "VET") {
                            val crmv = User.getInstance().crmv
                            val crmvStateId = User.getInstance().crmvStateId
                            normalText += " $crmv-$crmvStateId"
                        }
                    }
                }
            }
            // The <b> tags are turned into bold text by HtmlCompat.fromHtml in setup().
            val text =
                "Sua ocupação continua sendo <b>${if (User.getInstance().occupationId == "OUT") otherText else normalText}</b>? Atualize sua ocupação para otimizarmos seu uso do Vetsmart."
            return text
        }

    fun setup() {
        // Inflated with attachToRoot false, so the root is only attached by the addView call that
        // follows.
        _binding =
            LayoutPollOccupationBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        binding.step1.textOccupation.text = HtmlCompat.fromHtml(occupationText, 0)
        // Indexes 0 to 3 are read directly, so the selection list needs at least four entries or
        // setup() throws. Each button keeps a label, which enabledBtnSend1 uses to choose the next
        // step, and an id, which save() uses.
        binding.step2.btn1.setup(
            UserPrompt.availableOccupationValuesForSelection[0].name,
            UserPrompt.availableOccupationValuesForSelection[0].id
        )
        binding.step2.btn2.setup(
            UserPrompt.availableOccupationValuesForSelection[1].name,
            UserPrompt.availableOccupationValuesForSelection[1].id
        )
        binding.step2.btn3.setup(
            UserPrompt.availableOccupationValuesForSelection[2].name,
            UserPrompt.availableOccupationValuesForSelection[2].id
        )
        binding.step2.btn4.setup(
            UserPrompt.availableOccupationValuesForSelection[3].name,
            UserPrompt.availableOccupationValuesForSelection[3].id
        )
        binding.step2.btn1.setOnBtnTextListener(this)
        binding.step2.btn2.setOnBtnTextListener(this)
        binding.step2.btn3.setOnBtnTextListener(this)
        binding.step2.btn4.setOnBtnTextListener(this)
        // btnSend1 starts disabled. The preselection at the end of setup() or a later tap in
        // changeChecked enables it.
        disableBtnSend1()

        with(binding.step3) {
            editTextCrmv.run {
                setTitleHint("Informe seu CRMV")
                getEditTextView().inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                // The stored CRMV is filled in before the watcher is attached, so this prefill
                // does not run validateStep3.
                getEditTextView().setText(User.getInstance().crmv)
                getEditTextView().run {
                    // This replaces the text input type set above, so the CRMV field ends up with
                    // a numeric keyboard.
                    inputType = InputType.TYPE_CLASS_NUMBER
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                            // Every edit checks step3 again, so btnSend2 follows the current field
                            // content.
                            validateStep3()
                        }

                        override fun afterTextChanged(p0: Editable?) {
                        }
                    })
                }
            }

            // Prefills the state from the stored crmvStateId. If no state matches, both the id and
            // the name stay empty.
            var crmvStateSelectedName = ""
            for (state in VETKeyValue.listOfAvailableStatesForBrazil) {
                if (User.getInstance().crmvStateId == state.id) {
                    crmvStateSelected = state.id
                    crmvStateSelectedName = state.name
                }
            }
            editTextCrmvState.run {
                setTitleHint("Informe o Estado")
                getEditTextView().run {
                    setText(crmvStateSelectedName)
                    // The field cannot take focus in touch mode, so a tap does not open the
                    // keyboard; it is passed on to the spinner instead.
                    isFocusableInTouchMode = false
                    setOnClickListener {
                        binding.spinnerCrmvState.performClick()
                    }
                }
            }
        }

        with(binding.step4) {
            editTextOther.run {
                setTitleHint("Digite sua ocupação")
                setHeight(119.px)
                getEditTextView().inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                getEditTextView().addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Toggles btnSend3 so step4 can only be sent once some text has been
                        // typed.
                        if (binding.step4.editTextOther.isEmpty()) {
                            disabledBtnSend3()
                        } else {
                            enabledBtnSend3()
                        }
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                })
                setValue(User.getInstance().occupationOther)
            }
            // btnSend3 starts disabled even when a stored occupationOther has just been filled in;
            // the next edit checks it again.
            disabledBtnSend3()
        }


        // The first item is the hint "Estado do CRMV", so spinner positions are one higher than
        // the indexes in listOfAvailableStatesForBrazil. For that reason the callback maps the
        // choice by name, not by position.
        val stateAdapter: SpinnerWithHintAdapter =
            SpinnerWithHintAdapter(context).apply {
                add("Estado do CRMV")
                for (state in VETKeyValue.listOfAvailableStatesForBrazil) {
                    add(state.name)
                }
            }
        // A null value is ignored. A name with no matching state leaves the earlier
        // crmvStateSelected in place. The chosen name is then shown in the read-only field and
        // step3 is checked again.
        stateAdapter.attachTo(binding.spinnerCrmvState) { value ->
            value?.let {
                for (state in VETKeyValue.listOfAvailableStatesForBrazil) {
                    if (value.toString() == state.name) {
                        crmvStateSelected = state.id
                    }
                }
                binding.step3.editTextCrmvState.setValue(value.toString())
                validateStep3()
            }
        }

        binding.step1.rootView.visibility = View.VISIBLE
        // Keeping the current occupation hides the whole card and saves. If no button is checked,
        // save() falls back to the stored occupationId.
        binding.step1.btnOk.setOnClickListener {
            hideAll()
            binding.root.visibility = View.GONE
            save()
        }
        binding.step1.btnUpdate.setOnClickListener {
            hideAll()
            binding.step2.rootView.visibility = View.VISIBLE
        }
        // The back buttons go from step2 to step1, and from step3 or step4 to step2.
        binding.step2.btnBack1.setOnClickListener {
            hideAll()
            binding.step1.rootView.visibility = View.VISIBLE
        }
        binding.step3.btnBack2.setOnClickListener {
            hideAll()
            binding.step2.rootView.visibility = View.VISIBLE
        }
        binding.step4.btnBack3.setOnClickListener {
            hideAll()
            binding.step2.rootView.visibility = View.VISIBLE
        }
        // Closes without saving, because every path that leads to step5 has already called save().
        binding.step5.btnClose.setOnClickListener {
            hideAll()
            binding.root.visibility = View.GONE
        }

        // Checks the button that matches the stored occupation and enables btnSend1. btnText is
        // set here directly, not through changeChecked. If no option matches, btnText stays null
        // and btnSend1 stays disabled.
        if (UserPrompt.availableOccupationValuesForSelection[0].id == User.getInstance().occupationId) {
            btnText = binding.step2.btn1
            btnText?.setCheck(true)
            enabledBtnSend1()
        } else if (UserPrompt.availableOccupationValuesForSelection[1].id == User.getInstance().occupationId) {
            btnText = binding.step2.btn2
            btnText?.setCheck(true)
            enabledBtnSend1()
        } else if (UserPrompt.availableOccupationValuesForSelection[2].id == User.getInstance().occupationId) {
            btnText = binding.step2.btn3
            btnText?.setCheck(true)
            enabledBtnSend1()
        } else if (UserPrompt.availableOccupationValuesForSelection[3].id == User.getInstance().occupationId) {
            btnText = binding.step2.btn4
            btnText?.setCheck(true)
            enabledBtnSend1()
        }
    }

    /**
     * Each step change calls this first and then shows one step, so only one step is visible at a
     * time.
     */
    private fun hideAll() {
        binding.step1.rootView.visibility = View.GONE
        binding.step2.rootView.visibility = View.GONE
        binding.step3.rootView.visibility = View.GONE
        binding.step4.rootView.visibility = View.GONE
        binding.step5.rootView.visibility = View.GONE
    }

    /**
     * The empty click listener replaces the active one, so the greyed-out button does nothing when
     * tapped.
     */
    private fun disableBtnSend1() {
        binding.step2.btnSend1.run {
            setTextColor(
                Color.parseColor("#999999")
            )
            background =
                ContextCompat.getDrawable(context, R.drawable.bg_circle_success2_disabled)
            setOnClickListener { }
        }
    }

    /**
     * The next step is chosen by the label text, not the id. "Médico Veterinário" opens step3,
     * "Outros" opens step4, and any other label saves right away and shows step5. The labels from
     * UserPrompt must match these strings exactly.
     */
    private fun enabledBtnSend1() {
        binding.step2.btnSend1.run {
            setTextColor(
                Color.parseColor("#ffffff")
            )
            background = ContextCompat.getDrawable(context, R.drawable.bg_circle_success2)
            setOnClickListener {
                binding.step2.rootView.visibility = View.GONE
                btnText?.let {

                    hideAll()
                    if (it.getLabel() == "Médico Veterinário") {
                        binding.step3.rootView.visibility = View.VISIBLE
                        // Checked as soon as step3 opens, so btnSend2 reflects the CRMV and state
                        // that were filled in earlier.
                        validateStep3()
                        return@setOnClickListener
                    }
                    if (it.getLabel() == "Outros") {
                        binding.step4.rootView.visibility = View.VISIBLE
                        return@setOnClickListener
                    }
                    save()
                    binding.step5.rootView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * btnSend2 is enabled only when the CRMV text is non-null and non-empty and a state id is
     * chosen. Only the length is checked, so text made only of spaces passes.
     */
    private fun validateStep3() {
        if (binding.step3.editTextCrmv.getEditTextValue() == null || binding.step3.editTextCrmv.getEditTextValue()?.length == 0 || crmvStateSelected.isBlank()) {
            disabledBtnSend2()
        } else {
            enabledBtnSend2()
        }
    }

    private fun disabledBtnSend2() {
        binding.step3.btnSend2.run {
            setTextColor(
                Color.parseColor("#999999")
            )
            background =
                ContextCompat.getDrawable(context, R.drawable.bg_circle_success2_disabled)
            setOnClickListener { }
        }
    }

    /**
     * Sends step3: the CRMV and the state are saved, then the closing step is shown.
     */
    private fun enabledBtnSend2() {
        binding.step3.btnSend2.run {
            setTextColor(
                Color.parseColor("#ffffff")
            )
            background = ContextCompat.getDrawable(context, R.drawable.bg_circle_success2)
            setOnClickListener {
                hideAll()
                save()
                binding.step5.rootView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends step4: the free text is saved through save(), then the closing step is shown.
     */
    private fun enabledBtnSend3() {
        binding.step4.btnSend3.run {
            setTextColor(
                Color.parseColor("#ffffff")
            )
            background = ContextCompat.getDrawable(context, R.drawable.bg_circle_success2)
            setOnClickListener {
                hideAll()
                save()
                binding.step5.rootView.visibility = View.VISIBLE
            }
        }
    }


    private fun disabledBtnSend3() {
        binding.step4.btnSend3.run {
            setTextColor(
                Color.parseColor("#999999")
            )
            background =
                ContextCompat.getDrawable(context, R.drawable.bg_circle_success2_disabled)
            setOnClickListener { }
        }
    }

    /**
     * Hides the soft keyboard before saving, because a step change always follows.
     */
    private fun save() {

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)

        // The checked button's id takes priority over the stored one. If both are null, nothing is
        // saved and the listener is not called.
        val occupation = btnText?.getOptionId() ?: User.getInstance().occupationId
        if (occupation != null) {
            // "VET" saves the CRMV text and the state id, "OUT" saves the free text, and any other
            // id saves only the id itself.
            when (occupation) {
                "VET" -> {
                    UserPrompt.saveSelectedValueForPromptedOccupation(
                        selectedValue = occupation,
                        otherDescription = null,
                        crmv = binding.step3.editTextCrmv.getEditTextValue(),
                        crmvStateId = crmvStateSelected
                    )
                }
                "OUT" -> {
                    UserPrompt.saveSelectedValueForPromptedOccupation(
                        selectedValue = occupation,
                        otherDescription = binding.step4.editTextOther.getEditTextValue(),
                        crmv = null,
                        crmvStateId = null
                    )
                }
                else -> {
                    UserPrompt.saveSelectedValueForPromptedOccupation(
                        selectedValue = occupation,
                        otherDescription = null,
                        crmv = null,
                        crmvStateId = null
                    )
                }
            }
            // The listener runs after the UserPrompt write and receives the saved occupation id.
            listener?.save(occupation)
        }
    }

    /**
     * Implemented by the host to react once save() has stored an occupation.
     */
    interface OnSaveListener {

        fun save(value: String)
    }


    /**
     * The value argument is ignored. The previous button is unchecked and the tapped one is
     * checked, so exactly one stays checked, even when the same button is tapped again.
     */
    override fun changeChecked(btn: BtnText, value: Boolean) {
        btnText?.setCheck(false)
        btnText = btn
        btnText?.setCheck(true)
        enabledBtnSend1()
    }
}
