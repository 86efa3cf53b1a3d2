/*
 * Computes a minimum and a maximum drug dose from an animal's weight and per-weight dose values,
 * recalculating whenever any of the three fields or the unit dropdown changes. The caller can
 * preload the two doses, a dosage unit and a reference amount and unit through the arguments. In
 * that case the fields are filled, a warning area is shown, a custom unit option is added and
 * selected, and the dropdown is locked. The preLoadedDosage flag links onCreateView and calcula:
 * the first calcula after preloading labels results with the passed dosage unit, then clears the
 * flag. Later calls label results with the part of the selected unit before its slash. The map
 * holds only the selected dosage-unit option.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.common.VETUtilKt;

import java.util.HashMap;

public class DosageCalc extends CalculatorDetailFragment implements TextWatcher {
    private static final String TAG = "DosageCalc";

    private EditText edtPeso;
    private EditText edtMinima;
    private EditText edtMaxima;
    private TextView txtResMinima;
    private TextView txtResMaxima;
    private TextView uniDosMinima;
    private TextView uniDosMaxima;
    /**
     * True from a preloaded setup until calcula has run once; it chooses which unit text is
     * appended to the results.
     */
    private boolean preLoadedDosage;
    private String dosageUOM;
    /**
     * Starts at "1", so without arguments the concentration used by calcula is 1 and the unit
     * label keeps its short form.
     */
    private String referenceValue = "1";
    private String referenceUOM;

    private final HashMap<Calculators.CalculatorGeneralEnum, String> selectedItems = new HashMap<>();

    /**
     * Bundle keys read in onCreateView. The two dose values are doubles; the unit and reference
     * entries are strings.
     */
    public static final String ARG_MIN_DOSAGE_VALUE = "min_dosage_value";
    public static final String ARG_MAX_DOSAGE_VALUE = "max_dosage_value";
    public static final String ARG_DOSAGE_UOM = "dosage_uom";
    public static final String ARG_REFERENCE_VALUE = "reference_value";
    public static final String ARG_REFERENCE_UOM = "reference_uom";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calculators_dosage, container, false);

        // Zero for both means "nothing preloaded". Missing keys, or arguments that are absent,
        // leave them at zero.
        double minDosageValue = 0;
        double maxDosageValue = 0;
        if (getArguments() != null){
            if (getArguments().containsKey(ARG_MIN_DOSAGE_VALUE)) {
                minDosageValue = getArguments().getDouble(ARG_MIN_DOSAGE_VALUE, 0.00);
            }
            if (getArguments().containsKey(ARG_MAX_DOSAGE_VALUE)) {
                maxDosageValue = getArguments().getDouble(ARG_MAX_DOSAGE_VALUE, 0.00);
            }
            if (getArguments().containsKey(ARG_DOSAGE_UOM)) {
                dosageUOM = getArguments().getString(ARG_DOSAGE_UOM, "");
            }
            if (getArguments().containsKey(ARG_REFERENCE_VALUE)) {
                referenceValue = getArguments().getString(ARG_REFERENCE_VALUE, "");
            }
            if (getArguments().containsKey(ARG_REFERENCE_UOM)) {
                referenceUOM = getArguments().getString(ARG_REFERENCE_UOM, "");
            }
        }

        uniDosMaxima = (TextView) rootView.findViewById(R.id.uniDosMaxima);
        uniDosMinima = (TextView) rootView.findViewById(R.id.uniDosMinima);

        edtPeso = (EditText) rootView.findViewById(R.id.calcDosPeso);
        edtMinima = (EditText) rootView.findViewById(R.id.calcDosMinima);
        edtMaxima = (EditText) rootView.findViewById(R.id.calcDosMaxima);

        txtResMinima = (TextView) rootView.findViewById(R.id.calcDosResultMinima);
        txtResMaxima = (TextView) rootView.findViewById(R.id.calcDosResultMaxima);

        LinearLayout warningArea = (LinearLayout) rootView.findViewById(R.id.warningArea);

        if (getArguments() != null){
            if (getArguments().containsKey(ARG_MIN_DOSAGE_VALUE)) {
                minDosageValue = getArguments().getDouble(ARG_MIN_DOSAGE_VALUE, 0.00);
            }
            if (getArguments().containsKey(ARG_MAX_DOSAGE_VALUE)) {
                maxDosageValue = getArguments().getDouble(ARG_MAX_DOSAGE_VALUE, 0.00);
            }
            if (getArguments().containsKey(ARG_DOSAGE_UOM)) {
                dosageUOM = getArguments().getString(ARG_DOSAGE_UOM, "");
            }
            if (getArguments().containsKey(ARG_REFERENCE_VALUE)) {
                referenceValue = getArguments().getString(ARG_REFERENCE_VALUE, "");
            }
            if (getArguments().containsKey(ARG_REFERENCE_UOM)) {
                referenceUOM = getArguments().getString(ARG_REFERENCE_UOM, "");
            }
        }

        // A single positive dose is enough to switch to preloaded mode. The other field is then
        // filled from its value as well, for example "0.0".
        if(minDosageValue > 0 || maxDosageValue > 0){
            preLoadedDosage = true;
            // String.valueOf on a double always includes a decimal part: 2.5 becomes "2.5" and 3
            // becomes "3.0".
            edtMinima.setText(String.valueOf(minDosageValue));
            edtMaxima.setText(String.valueOf(maxDosageValue));
            uniDosMinima.setText("");
            uniDosMaxima.setText("");
            warningArea.setVisibility(View.VISIBLE);
        }
        else{
            preLoadedDosage = false;
            warningArea.setVisibility(View.GONE);
        }

        // The watchers are attached only after the preloaded text is set, so those setText calls
        // do not run calcula before the unit map has an entry.
        edtPeso.addTextChangedListener(this);
        edtMinima.addTextChangedListener(this);
        edtMaxima.addTextChangedListener(this);
        edtPeso.requestFocus();

        // Seeds the unit with the enum default, so the labels and the non-preloaded results have
        // an option to read before the user picks one.
        selectedItems.put(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure));

        uniDosMinima.setText("Dose Mínima (" + selectedItems.get(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure) + ")");
        uniDosMaxima.setText("Dose Máxima (" + selectedItems.get(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure) + ")");

        CalculatorDropDownLayout dosUnitOfMeasureDropdown = rootView.findViewById(R.id.dropDownUnitOfMeasure);

        if (preLoadedDosage) {
            // Builds the locked unit label. For example, "mg" and "kg" give "mg/kg". A reference
            // value of "10" gives "mg / 10 kg". A value that is empty, "1" or parses to 0 keeps
            // the short "mg/kg" form.
            String referenceUOMValue = dosageUOM + "/" + referenceUOM;
            if (referenceValue != null && !referenceValue.equals("") && !referenceValue.equals("1") && VETUtil.getDoubleFromString(referenceValue) != 0) {
                referenceUOMValue = dosageUOM + " / " + referenceValue + " " + referenceUOM;
            }
            // The custom option is added, stored in the map and selected together, so the labels
            // written by calcula match what the dropdown shows.
            dosUnitOfMeasureDropdown.addCustomOption(referenceUOMValue);
            selectedItems.put(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure, referenceUOMValue);
            dosUnitOfMeasureDropdown.setSelectedOption(referenceUOMValue);

            // Runs while preLoadedDosage is still true, so this first result uses the passed
            // dosage unit. The dropdown is disabled only afterwards, so the user cannot change the
            // unit later.
            calcula();
            dosUnitOfMeasureDropdown.setEnabled(false);
        }
        else {
            dosUnitOfMeasureDropdown.setEnabled(true);
        }

        dosUnitOfMeasureDropdown.setCallback((cge, option, iresourceImageResId) -> {
            selectedItems.put(cge, option);
            calcula();
        });

        return rootView;
    }

    /**
     * Each field goes through numberForDecimalInput, and an empty result or a lone "." counts as
     * 0. Each dose bound is then passed to Calculators.dosageWithWeight with the weight and the
     * concentration, and the returned strings are written to the two result views.
     */
    public void calcula () {
        double dosageMg, dosageMinimum, dosageMaximum, concentration;
        String dosageMinimumResultString, dosageMaximumResultString;

        String pesoStrValue = VETUtilKt.Companion.numberForDecimalInput(edtPeso.getText().toString());
        String dosMinimaStrValue = VETUtilKt.Companion.numberForDecimalInput(edtMinima.getText().toString());
        String dosMaximaStrValue = VETUtilKt.Companion.numberForDecimalInput(edtMaxima.getText().toString());

        if(pesoStrValue.toString().length() > 0 && !pesoStrValue.toString().equals(".")) {
            dosageMg = VETUtil.getDoubleFromString(pesoStrValue.toString());
        }
        else {
            dosageMg = 0;
        }

        if(dosMinimaStrValue.toString().length() <= 0 || dosMinimaStrValue.toString().equals(".")) {
            dosageMinimum = 0;
        }
        else {
            dosageMinimum = VETUtil.getDoubleFromString(dosMinimaStrValue.toString());
        }

        if(dosMaximaStrValue.toString().length() <= 0 || dosMaximaStrValue.toString().equals(".")) {
            dosageMaximum = 0;
        }
        else {
            dosageMaximum = VETUtil.getDoubleFromString(dosMaximaStrValue.toString());
        }

        // The concentration comes from referenceValue. An empty value or one that parses to 0
        // becomes 1, so a missing reference amount never reaches the calculation as 0. For
        // example, "10" gives 10 and the default "1" gives 1.
        if (TextUtils.isEmpty(referenceValue) || VETUtil.getDoubleFromString(referenceValue) == 0) {
            concentration = 1;
        }
        else {
            concentration = VETUtil.getDoubleFromString(referenceValue);
        }

        dosageMinimumResultString = Calculators.dosageWithWeight(dosageMg, dosageMinimum, concentration);
        dosageMaximumResultString = Calculators.dosageWithWeight(dosageMg, dosageMaximum, concentration);

        uniDosMinima.setText("Dose Mínima (" + selectedItems.get(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure) + ")");
        uniDosMaxima.setText("Dose Máxima (" + selectedItems.get(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure) + ")");

        // the first result after preloading uses the dosage unit passed in the arguments
        if (preLoadedDosage) {
            // The flag is cleared on first use, so every later recalculation takes its unit suffix
            // from the selected option instead.
            preLoadedDosage = false;
            txtResMaxima.setText(dosageMaximumResultString + " " + dosageUOM);
            txtResMinima.setText(dosageMinimumResultString + " " + dosageUOM);
        }
        else{
            // The suffix is the text before the first "/" of the selected option, for example
            // "mg/kg" gives "mg". This expects the selected option to contain a slash.
            txtResMaxima.setText(dosageMaximumResultString + " " + selectedItems.get(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure).substring(0, selectedItems.get(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure).indexOf("/")));
            txtResMinima.setText(dosageMinimumResultString + " " + selectedItems.get(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure).substring(0, selectedItems.get(Calculators.CalculatorGeneralEnum.dosUnitOfMeasure).indexOf("/")));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit of the weight, minimum or maximum field; all three are recalculated
        // each time.
        calcula();
    }

    /**
     * Returns the help text, with a bold legend heading and one newline-separated line per input.
     */
    @Override
    public String getHelpDescription(){
        String helpHtmlText = "";

        helpHtmlText += "Calcula a dose do medicamento de acordo com o peso do animal (g, mg e mcg)."+ "\n\n";
        helpHtmlText += "<b>Legenda:</b>"+ "\n";
        helpHtmlText += "Peso - peso do animal" + "\n";
        helpHtmlText += "Unid. Medida - Unidade de medida de concentração de remédio por peso do animal." + "\n";
        helpHtmlText += "Dose do Medicamento - Mínima - dose mínima do medicamento" + "\n";
        helpHtmlText += "Dose do Medicamento - Máxima - dose máxima do medicamento";

        return helpHtmlText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
