/*
 * A form field view that wraps a text input with hint, notes, tip and alert labels. Callers
 * configure it through setters and can attach a formatting watcher from Mask or turn the input
 * into a spinner picker. A validate method then shows or hides the alert, sets its message and
 * requests focus on failure. The validators differ in what their Boolean means: validateEmpty,
 * validateCpf and validateRg return true on failure, while validatePhone, validateZipCode and
 * validateDate return false on failure.
 */
package com.fendario.vetfacilbrasil.core.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import com.fendario.vetfacilbrasil.core.utils.FieldValidation
import com.fendario.vetfacilbrasil.core.utils.Mask
import com.fendario.vetfacilbrasil.databinding.ViewCoreEditTextBinding
import com.fendario.vetfacilbrasil.refactor.base.SpinnerWithHintAdapter
import com.google.android.material.textfield.TextInputEditText
import android.text.TextWatcher

class CoreField : FrameLayout {

    /**
     * This is inflated during property initialization, before either constructor body runs. It is
     * not attached to its parent, so each constructor adds the root manually.
     */
    private var _binding: ViewCoreEditTextBinding? = ViewCoreEditTextBinding.inflate(LayoutInflater.from(context), this, false)

    private val binding get() = _binding!!

    /**
     * When true, setValue writes nothing, getEditTextValue returns null and validateEmpty does not
     * request focus.
     */
    private var isAutoComplete = false

    constructor(context: Context) : super(context) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    fun setHeight(height: Int){
        binding.coreInputEditTextField.layoutParams.height = height
    }

    /**
     * Turns the text input into a tap target: it can't take touch focus, and a click opens the
     * spinner instead. The hint goes into adapter position 0, so each option sits one position
     * later than its index.
     */
    fun setSpinner(
        hint: String,
        options: ArrayList<String>,
        value: String?,
        onSelection: OnSelectSpinner?
    ){
        getEditTextView().apply {
            isFocusableInTouchMode = false
            setOnClickListener { binding.spinner.performClick() }
        }

        var spinnerSelectIndex = 0
        val spinnerAdapter = SpinnerWithHintAdapter(context).also { adapter ->
            adapter.add(hint)
            options.forEachIndexed { index, item ->
                adapter.add(item)
                // With options ["A","B"] and value "B", the selected index becomes 2. If nothing
                // matches, the index stays 0, which is the hint. If options repeat, the last match
                // wins.
                if(item == value){
                    spinnerSelectIndex = index + 1
                }
            }
        }

        // Null items are skipped. A selection is passed to onSelection first and then written into
        // the text input through setValue.
        spinnerAdapter.attachTo(binding.spinner) { item ->
            item?.let{
                onSelection?.selected(it.toString())
                setValue(it.toString())
            }
        }
        // The initial selection is applied only after the adapter is attached to the spinner.
        binding.spinner.setSelection(spinnerSelectIndex)
    }

    fun setTitleHint(value: String){
        binding.coreInputLayoutField.hint = value
    }

    fun setNotes(value: String) {
        binding.notesTv.text = value
        binding.notesTv.visibility = View.VISIBLE
    }

    /**
     * The tip is parsed as HTML in legacy mode. A null value leaves the previous tip unchanged,
     * and the tip only appears once showTip is called.
     */
    fun setTip(value: String?){
        value?.let{
            binding.coreTextViewTip.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * This only sets the alert text. Its visibility is controlled separately by showAlertMessage
     * and hideAlertMessage, or by the validators.
     */
    fun setAlertMessage(message: String) {
        binding.coreTextViewAlert.text = message
    }

    fun showAlertMessage(){
        binding.coreTextViewAlert.visibility = View.VISIBLE
    }

    fun hideAlertMessage(){
        binding.coreTextViewAlert.visibility = View.GONE
    }

    fun setValue(value: String?) {
        if(isAutoComplete.not())
            binding.coreInputEditTextField.setText(value)
    }

    /**
     * Empty text also returns null, so callers can't tell an empty field apart from autocomplete
     * mode.
     */
    fun getEditTextValue(): String? {
        return if(isAutoComplete.not()) {
            binding.coreInputEditTextField.text?.let {
                if (it.isNotEmpty())
                    it.toString()
                else
                    null
            }
        } else {
            null
        }
    }

    fun getEditTextView(): TextInputEditText {
        return binding.coreInputEditTextField
    }

    fun showTip(){
        binding.coreTextViewTip.visibility = View.VISIBLE
    }

    fun hideTip(){
        binding.coreTextViewTip.visibility = View.GONE
    }

    /**
     * Watchers are added, not replaced, so each call stacks another watcher on the same input.
     */
    fun setOnTextChangedListener(inputChecker: TextWatcher){
        binding.coreInputEditTextField.addTextChangedListener(inputChecker)
    }

    /**
     * Both null and empty count as failures and return true. Only non-empty text hides the alert
     * and returns false.
     */
    fun validateEmpty(value: String?): Boolean {
        value?.let {
            if(it.isEmpty()){
                binding.coreTextViewAlert.visibility = View.VISIBLE
                if(isAutoComplete.not())
                    binding.coreInputEditTextField.requestFocus()
                setAlertMessage("Campo vazio")
                return true
            }
            binding.coreTextViewAlert.visibility = View.GONE
            return false
        }
        return true
    }

    /**
     * Unlike validateEmpty, this reads the input's own text, through getEditTextValue, rather than
     * a value passed in.
     */
    fun isEmpty(): Boolean {
        getEditTextValue()?.let {
            if(it.isNotEmpty()){
                binding.coreTextViewAlert.visibility = View.GONE
                return false
            }
        }

        binding.coreTextViewAlert.visibility = View.VISIBLE
        setAlertMessage("Campo vazio")
        return true
    }

    /**
     * Empty text gives "Campo vazio" and text rejected by FieldValidation gives "CPF inválido".
     * Both return true and focus the input. A null value returns true without touching the alert.
     */
    fun validateCpf(value: String?): Boolean {
        value?.let {
            if(it.isEmpty()){
                binding.coreTextViewAlert.visibility = View.VISIBLE
                setAlertMessage("Campo vazio")
                binding.coreInputEditTextField.requestFocus()
                return true
            } else {
                if(!FieldValidation.validateCpf(it)){
                    binding.coreTextViewAlert.visibility = View.VISIBLE
                    setAlertMessage("CPF inválido")
                    binding.coreInputEditTextField.requestFocus()
                    return true
                }
            }
            binding.coreTextViewAlert.visibility = View.GONE
            return false
        }
        return true
    }

    fun validateRg(value: String?): Boolean {
        value?.let {
            // Both conditions must hold to show the alert, so blank input, including spaces only,
            // passes and returns false.
            if(!FieldValidation.validateRG(it) && !it.isBlank()){
                binding.coreTextViewAlert.visibility = View.VISIBLE
                setAlertMessage("RG inválido")
                binding.coreInputEditTextField.requestFocus()
                return true
            }
            binding.coreTextViewAlert.visibility = View.GONE
            return false
        }
        return true
    }

    /**
     * Here true means valid. Null returns true without changing the alert. Empty text or a number
     * rejected by FieldValidation shows the alert, focuses the input and returns false.
     */
    fun validatePhone(value: String?): Boolean {
        value?.let {
            if(it.isNotEmpty()){
                if(!FieldValidation.validatePhone(it)){
                    binding.coreTextViewAlert.visibility = View.VISIBLE
                    setAlertMessage("Telefone inválido")
                    binding.coreInputEditTextField.requestFocus()
                    return false
                }
                binding.coreTextViewAlert.visibility = View.GONE
            } else {
                binding.coreTextViewAlert.visibility = View.VISIBLE
                setAlertMessage("Campo vazio")
                binding.coreInputEditTextField.requestFocus()
                return false
            }
        }
        return true
    }

    /**
     * Same flow as validatePhone: null passes, and empty or invalid text shows the alert and
     * returns false.
     */
    fun validateZipCode(value: String?): Boolean {
        value?.let {
            if(it.isNotEmpty()){
                if(!FieldValidation.validateZipCode(it)){
                    binding.coreTextViewAlert.visibility = View.VISIBLE
                    setAlertMessage("CEP inválido")
                    binding.coreInputEditTextField.requestFocus()
                    return false
                }
                binding.coreTextViewAlert.visibility = View.GONE
            } else {
                binding.coreTextViewAlert.visibility = View.VISIBLE
                setAlertMessage("Campo vazio")
                binding.coreInputEditTextField.requestFocus()
                return false
            }
        }
        return true
    }

    /**
     * Same flow as validatePhone, with "Data inválida" as the message for text rejected by
     * FieldValidation.
     */
    fun validateDate(value: String?): Boolean {
        value?.let {
            if(it.isNotEmpty()){
                if(!FieldValidation.validateDate(it)){
                    binding.coreTextViewAlert.visibility = View.VISIBLE
                    setAlertMessage("Data inválida")
                    binding.coreInputEditTextField.requestFocus()
                    return false
                }
                binding.coreTextViewAlert.visibility = View.GONE
            } else {
                binding.coreTextViewAlert.visibility = View.VISIBLE
                setAlertMessage("Campo vazio")
                binding.coreInputEditTextField.requestFocus()
                return false
            }
        }
        return true
    }

    /**
     * Each insert method adds another watcher, so calling one twice stacks two formatters on the
     * same input.
     */
    fun insertCpfMask(){
        binding.coreInputEditTextField.addTextChangedListener(
            Mask.maskCpf(
                FORMAT_CPF,
                binding.coreInputEditTextField
            )
        )
    }

    /**
     * The RG mask reuses Mask.maskCpf, passing the RG pattern instead of the CPF one.
     */
    fun insertRgMask(){
        binding.coreInputEditTextField.addTextChangedListener(
            Mask.maskCpf(
                FORMAT_RG,
                binding.coreInputEditTextField
            )
        )
    }

    /**
     * Both the 8-digit and 9-digit phone patterns are passed in, and Mask.maskPhone chooses
     * between them.
     */
    fun insertPhoneMask(){
        binding.coreInputEditTextField.addTextChangedListener(
            Mask.maskPhone(
                FORMAT_PHONE_8,
                FORMAT_PHONE_9,
                binding.coreInputEditTextField
            )
        )
    }

    fun insertZipCodeMask(){
        binding.coreInputEditTextField.addTextChangedListener(
            Mask.maskPostalCode(
                FORMAT_POSTAL_CODE,
                binding.coreInputEditTextField
            )
        )
    }

    fun insertDateMask(){
        binding.coreInputEditTextField.addTextChangedListener(
            Mask.maskDate(
                FORMAT_DATE,
                binding.coreInputEditTextField
            )
        )
    }

    /**
     * The vaccine date uses a shorter two-group pattern with maskDate, unlike the full date
     * pattern in insertDateMask.
     */
    fun insertVaccineDateMask(){
        binding.coreInputEditTextField.addTextChangedListener(
            Mask.maskDate(
                FORMAT_VACCINE_DATE,
                binding.coreInputEditTextField
            )
        )
    }

    /**
     * These patterns are handed unchanged to the Mask functions by the insert methods above.
     */
    companion object {
        const val FORMAT_CPF = "###.###.###-##"
        const val FORMAT_RG = "##.###.###-#"
        const val FORMAT_PHONE_8 = "(##) ####-####"
        const val FORMAT_PHONE_9 = "(##) #####-####"
        const val FORMAT_POSTAL_CODE = "#####-###"
        const val FORMAT_DATE = "##/##/####"
        const val FORMAT_VACCINE_DATE = "##/####"
    }

    /**
     * Receives the toString of the spinner item the user picked, before that text is written into
     * the field.
     */
    interface OnSelectSpinner {
        fun selected(value: String)
    }
}
