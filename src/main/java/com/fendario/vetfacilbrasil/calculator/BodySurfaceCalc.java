/*
 * Converts an animal's weight into body surface area, recomputing on every keystroke and every
 * species toggle. Two buttons share the isCat flag and restyle each other so that one appears
 * selected. calcula reads the weight field, normalizes it, and passes weight and flag to
 * Calculators.bodySurfaceWithWeight. The result is shown as HTML with a superscript 2.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.VETUtilKt;
import com.fendario.vetfacilbrasil.config.VETAppControl;

public class BodySurfaceCalc extends CalculatorDetailFragment implements TextWatcher {

    private final static String TAG = "BodySurfaceCalc";
    
    private TextView btnCachorro;
    private TextView btnGato;
    private TextView result;
    private EditText edit;
    
    /**
     * Starts as false; onCreateView also calls cachorroBodySurface, so the first animal type is
     * active from the start.
     */
    private boolean isCat = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.calculators_body_surface,
                container, false);
        btnCachorro = view.findViewById(R.id.btnCachorroBodySurface);
        btnCachorro.setText(VETAppControl.getAnimalType1());
        btnCachorro.setOnClickListener(this::cachorroBodySurface);

        btnGato = view.findViewById(R.id.btnGatoBodySurface);
        btnGato.setText(VETAppControl.getAnimalType2());
        btnGato.setOnClickListener(this::gatoBodySurface);
        
        result = view.findViewById(R.id.edtArea);
        result.setText(Html.fromHtml("0,00 m<sup>2</sup>", Html.FROM_HTML_MODE_LEGACY));
        
        edit = view.findViewById(R.id.calcBodyPeso);
        // The fragment is its own TextWatcher; only onTextChanged acts, and it calls calcula on
        // every edit.
        this.edit.addTextChangedListener(this);

        // Passing null works because the handler ignores its view. This sets the first button's
        // styling and computes an initial result from the empty field, which gives weight 0.
        this.cachorroBodySurface(null);

        return view;
    }

    private void calcula() {
        // Weight stays 0 when the field is empty or normalizes to just "."; for example, "." gives
        // 0 rather than a parse attempt. Any other text is normalized by numberForDecimalInput
        // before Float.parseFloat.
        float peso = 0f;
        if ((this.edit.getText().toString().length() > 0) &&
                (!VETUtilKt.Companion.numberForDecimalInput(this.edit.getText().toString()).equals("."))) {
            String pesoStr = VETUtilKt.Companion.numberForDecimalInput(this.edit.getText().toString());
            peso = Float.parseFloat(pesoStr.toString());
        }
        // The helper's text gets " m<sup>2</sup>" appended, and legacy-mode Html.fromHtml renders
        // the 2 as a superscript.
        this.result.setText(Html.fromHtml(Calculators.bodySurfaceWithWeight(peso, this.isCat) + " m<sup>2</sup>", Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Chooses the first animal type: clears isCat, restyles both buttons so that one has the
     * selected background with white text and the other has the unselected background with
     * primary-colored text, then recomputes.
     */
    private void cachorroBodySurface(View v) {
        this.isCat = false;
        if (this.btnCachorro.getBackground().getConstantState().equals(R.drawable.button_background_calculator_selected)) {
            this.btnCachorro.setBackgroundResource(R.drawable.button_background_calculator_unselected);
            this.btnCachorro.setTextColor(getColorWithResourceId(R.color.colorPrimary));

            this.btnGato.setBackgroundResource(R.drawable.button_background_calculator_selected);
            this.btnGato.setTextColor(Color.WHITE);
        } else {
            this.btnGato.setBackgroundResource(R.drawable.button_background_calculator_unselected);
            this.btnGato.setTextColor(getColorWithResourceId(R.color.colorPrimary));

            this.btnCachorro.setBackgroundResource(R.drawable.button_background_calculator_selected);
            this.btnCachorro.setTextColor(Color.WHITE);
        }

        calcula();
    }

    /**
     * Mirror of cachorroBodySurface for the second animal type: sets isCat, swaps the two buttons'
     * backgrounds and text colors the same way, then recomputes.
     */
    private void gatoBodySurface(View v) {
        this.isCat = true;
        if (this.btnGato.getBackground().getConstantState().equals(R.drawable.button_background_calculator_selected)) {
            this.btnGato.setBackgroundResource(R.drawable.button_background_calculator_unselected);
            this.btnGato.setTextColor(getColorWithResourceId(R.color.colorPrimary));

            this.btnCachorro.setBackgroundResource(R.drawable.button_background_calculator_selected);
            this.btnCachorro.setTextColor(Color.WHITE);
        } else {
            this.btnCachorro.setBackgroundResource(R.drawable.button_background_calculator_unselected);
            this.btnCachorro.setTextColor(getColorWithResourceId(R.color.colorPrimary));

            this.btnGato.setBackgroundResource(R.drawable.button_background_calculator_selected);
            this.btnGato.setTextColor(Color.WHITE);
        }

        calcula();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The only watcher callback that does any work; the before and after hooks are left empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        calcula();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public String getHelpDescription() {
        // The text holds "<b>" tags and "\n" breaks, which CalculatorHelpActivity converts through
        // convertStringToHTMLFormat and Html.fromHtml.
        return "Calculadora para transformar peso em superfície corpórea. Utilizada principalmente para calcular dose de medicamentos com quimioterápicos.\n\n<b>Legenda:</b>\nPeso - peso do animal";

    }
}
