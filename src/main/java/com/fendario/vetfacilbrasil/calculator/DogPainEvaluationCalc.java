/*
 * Scores a dog's pain level from seven dropdowns: posture, vocalisation, injury, walking, touch,
 * behaviour and comfort. The current answer for each criterion lives in one map keyed by its enum
 * value. The map is filled with each criterion's default and scored once before the dropdowns get
 * their listener, so the result view never starts empty. After that, any dropdown change replaces
 * one map entry and recomputes the score through
 * Calculators.dogPainEvaluationWithPostureVocalInjuryWalkTouchBehaviorComfort, which returns the
 * text shown.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;

import java.util.HashMap;

public class DogPainEvaluationCalc extends CalculatorDetailFragment {
    private static final String TAG = "DogPainEvaluationCalc";

    private TextView evaluationResult;

    /**
     * Holds the latest answer string for each of the seven criteria. It is written by the seeding
     * and by the shared listener, and read only by the scoring method.
     */
    private final HashMap<Calculators.CalculatorGeneralEnum, String> selectedItems = new HashMap<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calculators_dog_pain_evaluation, container, false);

        evaluationResult = (TextView)rootView.findViewById(R.id.evaluationResult);

        // initializing the default values for the pain evaluation
        selectedItems.put(Calculators.CalculatorGeneralEnum.posture, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.posture));
        // Each default comes from Calculators.CalculatorGeneralEnum.getDefault for that criterion,
        // so the starting score matches whatever those defaults are. If a default changes there,
        // the first result shown here changes with it.
        selectedItems.put(Calculators.CalculatorGeneralEnum.painVocal, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.painVocal));
        selectedItems.put(Calculators.CalculatorGeneralEnum.injury, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.injury));
        selectedItems.put(Calculators.CalculatorGeneralEnum.walk, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.walk));
        selectedItems.put(Calculators.CalculatorGeneralEnum.touch, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.touch));
        selectedItems.put(Calculators.CalculatorGeneralEnum.behaviour, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.behaviour));
        selectedItems.put(Calculators.CalculatorGeneralEnum.comfort, Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.comfort));

        // Needs both the result view and all seven seeded entries, so it has to stay after them.
        // It runs before any listener is attached, so this first score comes from defaults only.
        calculateDogPainEvaluation();

        // One lambda is shared by all seven dropdowns. The enum key reported by the dropdown picks
        // the entry that is overwritten, and the image resource id argument is ignored.
        CalculatorDropDownLayout.OnCalculatorOptionListener spinnerListener = (cge, option, resourceImageId) -> {
            // get selected string from selected position
            selectedItems.put(cge, option);
            // Every single change rescores all seven answers, not just the one that changed.
            calculateDogPainEvaluation();
        };

        // Each layout id has to reach the dropdown for its own criterion. The listener relies on
        // the key each dropdown reports, so a dropdown reporting the wrong key would update the
        // wrong entry.
        CalculatorDropDownLayout postureDropdown = rootView.findViewById(R.id.dropDownPosture);
        postureDropdown.setCallback(spinnerListener);

        CalculatorDropDownLayout painVocalDropdown = rootView.findViewById(R.id.dropDownPainVocal);
        painVocalDropdown.setCallback(spinnerListener);

        CalculatorDropDownLayout injuryDropdown = rootView.findViewById(R.id.dropDownInjury);
        injuryDropdown.setCallback(spinnerListener);

        CalculatorDropDownLayout walkDropdown = rootView.findViewById(R.id.dropDownWalk);
        walkDropdown.setCallback(spinnerListener);

        CalculatorDropDownLayout touchDropdown = rootView.findViewById(R.id.dropDownTouch);
        touchDropdown.setCallback(spinnerListener);

        CalculatorDropDownLayout behaviourDropdown = rootView.findViewById(R.id.dropDownBehaviour);
        behaviourDropdown.setCallback(spinnerListener);

        CalculatorDropDownLayout comfortDropdown = rootView.findViewById(R.id.dropDownComfort);
        comfortDropdown.setCallback(spinnerListener);

        return rootView;
    }

    private void calculateDogPainEvaluation() {
        // Scores only when every one of the seven keys is present, so no null answer reaches the
        // scoring method. The seeding makes this true from the first call on.
        if (selectedItems.containsKey(Calculators.CalculatorGeneralEnum.posture) &&
            selectedItems.containsKey(Calculators.CalculatorGeneralEnum.painVocal) &&
            selectedItems.containsKey(Calculators.CalculatorGeneralEnum.injury) &&
            selectedItems.containsKey(Calculators.CalculatorGeneralEnum.walk) &&
            selectedItems.containsKey(Calculators.CalculatorGeneralEnum.touch) &&
            selectedItems.containsKey(Calculators.CalculatorGeneralEnum.behaviour) &&
            selectedItems.containsKey(Calculators.CalculatorGeneralEnum.comfort)) {

            // Arguments are passed by position. Their order (posture, vocal, injury, walk, touch,
            // behaviour, comfort) has to match the scoring method's parameter order, because all
            // seven are plain strings and a swap would still compile.
            evaluationResult.setText(Calculators.dogPainEvaluationWithPostureVocalInjuryWalkTouchBehaviorComfort(selectedItems.get(Calculators.CalculatorGeneralEnum.posture),
                                                                                                                  selectedItems.get(Calculators.CalculatorGeneralEnum.painVocal),
                                                                                                                  selectedItems.get(Calculators.CalculatorGeneralEnum.injury),
                                                                                                                  selectedItems.get(Calculators.CalculatorGeneralEnum.walk),
                                                                                                                  selectedItems.get(Calculators.CalculatorGeneralEnum.touch),
                                                                                                                  selectedItems.get(Calculators.CalculatorGeneralEnum.behaviour),
                                                                                                                  selectedItems.get(Calculators.CalculatorGeneralEnum.comfort)));
        }
    }

    /**
     * Returns the help text with a bold references heading, separated from the description by a
     * plain newline pair.
     */
    @Override
    public String getHelpDescription(){
        String helpHtmlText = "";

        helpHtmlText += "A Escala Modificada Composta de Glasgow auxilia o clínico na Avaliação in loco da Dor em Cães, baseado em perguntas e respostas que podem ser respondidas pelo clínico no momento da consulta. Tem como resultado sete diferentes parâmetros para dor, entre \"ausência da dor\" e \"dor insuportável\".";
        helpHtmlText +=  "\n\n";

        helpHtmlText += "<b>Referências:</b>"+ "\n";
        helpHtmlText += "Adaptado por MV Especialista Marcos Tavares Rocha de \"Application of a scaling model to establish and validate an interval level pain scale for assessment of acute pain in dogs\". Morton, C., Reid, J., Scott, E., Holton, L., and Nolan, A. (2005). American Journal of Veterinary Research, 66, pp. 2154-66.";

        return helpHtmlText;
    }
}
