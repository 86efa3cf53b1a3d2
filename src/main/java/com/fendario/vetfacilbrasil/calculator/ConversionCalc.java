/*
 * Converts a drug strength typed as a percentage into a concentration, recalculating on every
 * edit. The typed text goes through numberForDecimalInput, becomes a float, and then goes to
 * Calculators.conversionToMgWithPercentValue, whose text replaces the result view. Only
 * onTextChanged does any work; the other two TextWatcher callbacks are empty.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.VETUtilKt;

public class ConversionCalc extends CalculatorDetailFragment implements TextWatcher {
    private static final String TAG = "ConversionCalc";

    private EditText edit;
    private TextView result;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calculators_conversion, container, false);
        result = (TextView) rootView.findViewById(R.id.calculatorConversionResult);
        edit = (EditText) rootView.findViewById(R.id.calculatorConversionEdit);
        // The fragment is its own watcher, so each change to the field triggers one recalculation.
        edit.addTextChangedListener(this);
        return rootView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        float selectedItemValue;
        String decimalInput;

        // Reads the field rather than the CharSequence it is given, and normalises it first. An
        // empty field, or one whose normalised text is just ".", counts as 0, because
        // Float.parseFloat(".") would throw NumberFormatException.
        if(edit.getText().toString().length() > 0 && !(decimalInput = VETUtilKt.Companion.numberForDecimalInput(edit.getText().toString())).toString().equals(".")) {
            selectedItemValue = Float.parseFloat(decimalInput.toString());
        }
        else {
            selectedItemValue = 0L;
        }

        result.setText(Calculators.conversionToMgWithPercentValue(selectedItemValue));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns the help text as one string that mixes a bold tag with plain newlines.
     */
    @Override
    public String getHelpDescription(){
        String helpHtmlText = "";

        helpHtmlText += "Utilizada principalmente para medicamentos que vem diluídos (%) e é necessário descobrir a concentração (mg/mL)."+ "\n\n";
        helpHtmlText += "<b>Legenda:</b>"+ "\n";
        helpHtmlText += "Medicamento - Medicamento a ser convertido para mg/mL";

        return helpHtmlText;
    }
}
