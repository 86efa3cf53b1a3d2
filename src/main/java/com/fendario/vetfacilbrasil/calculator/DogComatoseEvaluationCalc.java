/*
 * Scores a dog's coma level from three dropdowns: eye opening, vocal response and motor response.
 * The current choice for each criterion is kept in one map keyed by its enum value. The map is
 * seeded with defaults and scored once before any listener is attached, so a result is shown as
 * soon as the view appears. One shared listener stores each new choice and scores again, and
 * Calculators.dogComatoseEvaluationWithEyeOpeningVocalMotor turns the three strings into the
 * result text.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;

import java.util.HashMap;

public class DogComatoseEvaluationCalc extends CalculatorDetailFragment {
    private static final String TAG = "DogComatoseEvaluationCalc";

    private TextView evaluationResult;

    /**
     * Shared by the dropdown listener and the scoring method. Each criterion has one entry, and a
     * new choice overwrites the old one.
     */
    private final HashMap<Calculators.CalculatorGeneralEnum, String> selectedItems = new HashMap<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calculators_dog_comatose_evaluation, container, false);

        evaluationResult = (TextView)rootView.findViewById(R.id.evaluationResult);

        // initializing the default values for the coma evaluation
        selectedItems.put(Calculators.CalculatorGeneralEnum.eyeOpening, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.eyeOpening));
        selectedItems.put(Calculators.CalculatorGeneralEnum.comVocal, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.comVocal));
        selectedItems.put(Calculators.CalculatorGeneralEnum.motor, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.motor));

        // Must run after the result view is found, because it writes into it. It shows the score
        // for the default answers before the user changes anything.
        calculateDogComatoseEvaluation();

        // The same listener serves all three dropdowns. The enum key the dropdown passes decides
        // which entry is replaced, and the image resource id is not used.
        CalculatorDropDownLayout.OnCalculatorOptionListener spinnerListener = (cge, option, resourceImageId) -> {
            // get selected string from selected position
            selectedItems.put(cge, option);
            calculateDogComatoseEvaluation();
        };

        CalculatorDropDownLayout eyeOpeningDropdown = rootView.findViewById(R.id.dropDownEyeOpening);
        eyeOpeningDropdown.setCallback(spinnerListener);

        CalculatorDropDownLayout comVocalDropdown = rootView.findViewById(R.id.dropDownComVocal);
        comVocalDropdown.setCallback(spinnerListener);

        CalculatorDropDownLayout motorDropdown = rootView.findViewById(R.id.dropDownMotor);
        motorDropdown.setCallback(spinnerListener);

        return rootView;
    }

    private void calculateDogComatoseEvaluation() {
        // Runs the scoring only when all three criteria are present, so the scoring method never
        // gets a null choice. After the seeding above this always holds, because entries are only
        // replaced, never removed.
        if (selectedItems.containsKey(Calculators.CalculatorGeneralEnum.eyeOpening) &&
            selectedItems.containsKey(Calculators.CalculatorGeneralEnum.comVocal) &&
            selectedItems.containsKey(Calculators.CalculatorGeneralEnum.motor)) {

            evaluationResult.setText(Calculators.dogComatoseEvaluationWithEyeOpeningVocalMotor(selectedItems.get(Calculators.CalculatorGeneralEnum.eyeOpening),
                                                                                               selectedItems.get(Calculators.CalculatorGeneralEnum.comVocal),
                                                                                               selectedItems.get(Calculators.CalculatorGeneralEnum.motor)));
        }
    }

    /**
     * Returns the help text; a plain newline pair separates the description from the bold
     * references heading.
     */
    @Override
    public String getHelpDescription(){
        String helpHtmlText = "";

        helpHtmlText += "A Escala de Coma de Glasgow Pediátrica Humana Modificada auxilia o clínico na Avaliação de Coma para Cães, baseado em perguntas e respostas que podem ser respondidas pelo clínico no momento da consulta. Tem como resultado cinco diferentes parâmetros para o coma, entre \"Gravíssimo - Arreatividade\" e \"Normal - Desperto\".";
        helpHtmlText +=  "\n\n";

        helpHtmlText += "<b>Referências:</b>"+ "\n";
        helpHtmlText += "Adaptado por MV Especialista Marcos Tavares Rocha de \"Escala de coma de Glasgow pediátrica modificada para cães\". Andrade, M.B., Cole, E.F., Evâncio Neto, J., Silva, A.C.J., Aleixo, G.A.S., Cunha, A.L.T. (2010). Arq. Bras. Med. Vet. Zootec., v.62, n.1, p.47-53.";

        return helpHtmlText;
    }
}
