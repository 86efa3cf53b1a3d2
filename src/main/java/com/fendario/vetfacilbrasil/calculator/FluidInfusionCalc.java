/*
 * Shows five fluid infusion rates in mL/h for a typed weight and one of two animal types. Editing
 * the weight and tapping either type toggle both call calcula. calcula parses the weight, gets an
 * array of rates from Calculators.fluidInfusionRateWithWeight and writes them into five text views
 * in a fixed order. The isCat flag starts false, and onCreateView does not compute, so the outputs
 * keep their layout text until the first edit or tap.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.graphics.Color;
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
import com.fendario.vetfacilbrasil.config.VETAppControl;

public class FluidInfusionCalc extends CalculatorDetailFragment implements TextWatcher {

    private static final String TAG = "FluidInfusionCalc";

    private TextView edtLeve, edtModerada, edtIntensa, edtMin, edtMax;
    private EditText edit;
    private TextView btnCachorro, btnGato;
    /**
     * False selects the first animal type; only the two toggles change it.
     */
    private boolean isCat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.calculators_fluid_infusion, container, false);

        btnCachorro = view.findViewById(R.id.btnCachorroFi);
        btnCachorro.setText(VETAppControl.getAnimalType1());
        btnCachorro.setOnClickListener(view1 -> cachorro_fi());

        btnGato = view.findViewById(R.id.btnGatoFi);
        btnGato.setText(VETAppControl.getAnimalType2());
        btnGato.setOnClickListener(view1 -> gato_fi() );

        edtLeve = view.findViewById(R.id.calcFluidInfLeve);
        edtModerada = view.findViewById(R.id.calcFluidInfModerada);
        edtIntensa = view.findViewById(R.id.calcFluidInfIntensa);
        edtMin = view.findViewById(R.id.calcFluidInfMin);
        edtMax = view.findViewById(R.id.calcFluidInfMax);
        edit = view.findViewById(R.id.calcFluidInfPeso);
        // The fragment itself is the watcher, and only onTextChanged does any work.
        edit.addTextChangedListener(this);


        return view;
    }

    /**
     *  Evento para calcular Infusao
     */
    public void calcula() {

        // calcula is public, and the null check makes a call made before onCreateView has bound
        // the views return without doing anything.
        if (edit != null) {

            float peso = 0;
            // Empty input counts as weight 0. A normalised value of just "." is skipped because
            // Float.parseFloat would throw on it.
            if (edit.getText().toString().length() > 0) {
                String value = VETUtilKt.Companion.numberForDecimalInput(edit.getText().toString());
                if (!value.toString().equals(".")) {
                    peso = Float.parseFloat(value.toString());
                }
            }

            // The array must hold at least five entries: indexes 0 to 2 fill the three dehydration
            // levels, and indexes 3 and 4 fill the minimum and maximum fields. Each value gets "
            // mL/h" appended.
            final String[] infusionRates = Calculators.fluidInfusionRateWithWeight(peso, isCat);

            edtLeve.setText(infusionRates[0] + " mL/h");
            edtModerada.setText(infusionRates[1] + " mL/h");
            edtIntensa.setText(infusionRates[2] + " mL/h");
            edtMin.setText(infusionRates[3] + " mL/h");
            edtMax.setText(infusionRates[4] + " mL/h");

        }
    }

    public void cachorro_fi() {

        // Set before calcula so the rates use the new type. The branch below moves the selected
        // style between the toggles.
        isCat = false;

        if (btnCachorro.getBackground().getConstantState().equals(R.drawable.button_background_calculator_selected)) {
            btnCachorro.setBackgroundResource(R.drawable.button_background_calculator_unselected);
            btnCachorro.setTextColor(getColorWithResourceId(R.color.colorPrimary));
            btnGato.setBackgroundResource(R.drawable.button_background_calculator_selected);
            btnGato.setTextColor(Color.WHITE);
        } else {
            btnGato.setBackgroundResource(R.drawable.button_background_calculator_unselected);
            btnGato.setTextColor(getColorWithResourceId(R.color.colorPrimary));
            btnCachorro.setBackgroundResource(R.drawable.button_background_calculator_selected);
            btnCachorro.setTextColor(Color.WHITE);
        }

        calcula();
    }

    public void gato_fi() {

        // Same as cachorro_fi with the two toggles swapped and isCat set to true.
        isCat = true;

        if (btnGato.getBackground().getConstantState().equals(R.drawable.button_background_calculator_selected)) {
            btnGato.setBackgroundResource(R.drawable.button_background_calculator_unselected);
            btnGato.setTextColor(getColorWithResourceId(R.color.colorPrimary));
            btnCachorro.setBackgroundResource(R.drawable.button_background_calculator_selected);
            btnCachorro.setTextColor(Color.WHITE);
        } else {
            btnCachorro.setBackgroundResource(R.drawable.button_background_calculator_unselected);
            btnCachorro.setTextColor(getColorWithResourceId(R.color.colorPrimary));
            btnGato.setBackgroundResource(R.drawable.button_background_calculator_selected);
            btnGato.setTextColor(Color.WHITE);
        }

        calcula();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Each character change recomputes. For example, typing "12" runs calcula twice: first for
        // weight 1, then for 12.
        calcula();
    }

    @Override
    public String getHelpDescription() {
        return "Exibe a taxa de infusão de fluído a ser ministrada de acordo com o nível de desidratação diagnosticado no animal.\n\n" +
                "<b>Legenda:</b>\n" +
                "Peso - peso do animal\n\n" +
                "<b>Valores de referência:</b>\n" +
                "Leve - 2 mL/h\n" +
                "Moderada - 4 mL/h\n" +
                "Intensa - 6 mL/h\n" +
                "Choque mín - 80 mL/h\n" +
                "Choque máx - 90 mL/h\n\n" +
                "<b>Obs:</b> Reavaliar o paciente a cada 8 horas para novo cálculo de soro.";
    }
}
