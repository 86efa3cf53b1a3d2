/*
 * Estimates daily energy need from a typed weight and three selections: animal type, breed group,
 * and a feature picked from a drop-down. Selection flows top-down: setSelectedAnimalType picks a
 * default breed group, and setSelectedBreed shows the matching drop-down and resets the feature to
 * that list's first entry. setSelectedFeatures stores the drop-down's choice. The breed and
 * feature setters act only when the value differs from the stored one, while setSelectedAnimalType
 * always acts. Each setter ends by calling calcula, which passes weight and selections to
 * Calculators.energySpentWithWeightAnimalTypeBreedAndFeatures. Weight edits also call calcula on
 * every text change.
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
import com.fendario.vetfacilbrasil.common.VETAnimalType;
import com.fendario.vetfacilbrasil.common.VETUtilKt;
import com.fendario.vetfacilbrasil.config.VETAppControl;

import java.util.HashMap;

public class EnergyCalc extends CalculatorDetailFragment implements TextWatcher {

    private static final String TAG = "EnergyCalc";

    private TextView result;
    private EditText edit;
    private TextView btnCachorro, btnGato;
    private TextView btnSmallDog, btnBigDog;
    private CalculatorDropDownLayout dropDownDogSmall, dropDownDogBig, dropDownCat;
    /**
     * Holds the small-dog and large-dog group buttons. The animal-type click handlers below show
     * or hide it; setSelectedAnimalType does not.
     */
    private ViewGroup selectedDogBreedWrap;
    private VETAnimalType selectedAnimalType;
    /**
     * Both fields start as null, so the first call to each setter always counts as a change.
     */
    private String selectedBreed, selectedFeatures;
    private final HashMap<Calculators.CalculatorGeneralEnum, String> selectedItems = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.calculators_energy, container, false);

        // Only the option value is used, as the feature key; typeKey and numberValue are ignored.
        // The same listener is shared by all three drop-downs.
        CalculatorDropDownLayout.OnCalculatorOptionListener opcaoListener = (typeKey, value, numberValue) -> setSelectedFeatures(value);

        dropDownDogSmall = view.findViewById(R.id.dropDownDogSmall);
        dropDownDogSmall.setCallback(opcaoListener);
        dropDownDogBig = view.findViewById(R.id.dropDownDogBig);
        dropDownDogBig.setCallback(opcaoListener);
        dropDownCat = view.findViewById(R.id.dropDownCat);
        dropDownCat.setCallback(opcaoListener);

        selectedDogBreedWrap = view.findViewById(R.id.selectedDogBreedWrap);

        btnCachorro = view.findViewById(R.id.btnCachorro);
        btnCachorro.setText(VETAppControl.getAnimalType1());
        btnCachorro.setOnClickListener(view1 -> {
            // Switching to the first type also resets the breed group to small dogs inside
            // setSelectedAnimalType.
            setSelectedAnimalType(VETAnimalType.type1);
            selectedDogBreedWrap.setVisibility(View.VISIBLE);
        });

        btnGato = view.findViewById(R.id.btnGato);
        btnGato.setText(VETAppControl.getAnimalType2());
        btnGato.setOnClickListener(view1 -> {
            setSelectedAnimalType(VETAnimalType.type2);
            // setSelectedAnimalType has already set the cat breed, so this call finds no change
            // and returns without recomputing.
            setSelectedBreed(Calculators.kEnergyCalcBreedCatAll);
            selectedDogBreedWrap.setVisibility(View.GONE);
        });

        btnSmallDog = view.findViewById(R.id.btnSmallDog);
        btnSmallDog.setOnClickListener(view1 -> setSelectedBreed(Calculators.kEnergyCalcBreedDogSmall));

        btnBigDog = view.findViewById(R.id.btnBigDog);
        btnBigDog.setOnClickListener(view1 -> setSelectedBreed(Calculators.kEnergyCalcBreedDogBig));

        // The result and weight views are bound before the initial selections below, because those
        // setters call calcula, which reads both views.
        result = view.findViewById(R.id.calcEnergiaGasto);
        edit = view.findViewById(R.id.calcEnergPeso);
        edit.addTextChangedListener(this);

        // Initial state is the first animal type, the small-dog group and the first small-dog
        // feature. Because the fields start null, this first call sets both breed and feature. The
        // next two calls find equal values and do nothing.
        setSelectedAnimalType(VETAnimalType.type1);
        setSelectedBreed(Calculators.kEnergyCalcBreedDogSmall);
        setSelectedFeatures(Calculators.kEnergyCalcFeatureDogSmall1);

        return view;
    }

    /**
     * This setter has no equality check and always recomputes at the end, even when the breed and
     * feature setters it triggers have already done so.
     */
    private void setSelectedAnimalType(VETAnimalType selectedAnimalType) {

        this.selectedAnimalType = selectedAnimalType;
        if (this.selectedAnimalType == VETAnimalType.type1) {

            // Choosing a type resets the breed group. For the first type the feature is also reset
            // to the first small-dog option, unless small dogs were already selected.
            setSelectedBreed(Calculators.kEnergyCalcBreedDogSmall);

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

        } else {

            setSelectedBreed(Calculators.kEnergyCalcBreedCatAll);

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

        }

        calcula();
    }

    private void setSelectedBreed(String selectedBreed) {

        // The argument must be non-null, since equals is called on it. Re-selecting the current
        // group does nothing, so the user's feature choice survives a repeated tap.
        if (!selectedBreed.equals(this.selectedBreed)) {

            this.selectedBreed = selectedBreed;
            if (this.selectedBreed.equals(Calculators.kEnergyCalcBreedDogSmall)) {

                if (btnSmallDog.getBackground().getConstantState().equals(R.drawable.button_background_calculator_selected)) {
                    btnSmallDog.setBackgroundResource(R.drawable.button_background_calculator_unselected);
                    btnSmallDog.setTextColor(getColorWithResourceId(R.color.colorPrimary));
                    btnBigDog.setBackgroundResource(R.drawable.button_background_calculator_selected);
                    btnBigDog.setTextColor(Color.WHITE);
                } else {
                    btnBigDog.setBackgroundResource(R.drawable.button_background_calculator_unselected);
                    btnBigDog.setTextColor(getColorWithResourceId(R.color.colorPrimary));
                    btnSmallDog.setBackgroundResource(R.drawable.button_background_calculator_selected);
                    btnSmallDog.setTextColor(Color.WHITE);
                }

                // Only one of the three drop-downs is made visible. The feature is reset to that
                // list's first entry so it belongs to the visible list.
                dropDownDogSmall.setVisibility(View.VISIBLE);
                dropDownDogBig.setVisibility(View.GONE);
                dropDownCat.setVisibility(View.GONE);
                setSelectedFeatures(Calculators.kEnergyCalcFeatureDogSmall1);

            } else if (this.selectedBreed.equals(Calculators.kEnergyCalcBreedDogBig)) {

                if (btnBigDog.getBackground().getConstantState().equals(R.drawable.button_background_calculator_selected)) {
                    btnBigDog.setBackgroundResource(R.drawable.button_background_calculator_unselected);
                    btnBigDog.setTextColor(getColorWithResourceId(R.color.colorPrimary));
                    btnSmallDog.setBackgroundResource(R.drawable.button_background_calculator_selected);
                    btnSmallDog.setTextColor(Color.WHITE);
                } else {
                    btnSmallDog.setBackgroundResource(R.drawable.button_background_calculator_unselected);
                    btnSmallDog.setTextColor(getColorWithResourceId(R.color.colorPrimary));
                    btnBigDog.setBackgroundResource(R.drawable.button_background_calculator_selected);
                    btnBigDog.setTextColor(Color.WHITE);
                }

                dropDownDogSmall.setVisibility(View.GONE);
                dropDownDogBig.setVisibility(View.VISIBLE);
                dropDownCat.setVisibility(View.GONE);
                setSelectedFeatures(Calculators.kEnergyCalcFeatureDogBig1);


            } else {

                // Any value other than the two dog groups is treated as the cat group. The dog
                // group buttons are left as they are.
                dropDownDogSmall.setVisibility(View.GONE);
                dropDownDogBig.setVisibility(View.GONE);
                dropDownCat.setVisibility(View.VISIBLE);
                setSelectedFeatures(Calculators.kEnergyCalcFeatureCatAll1);

            }

            // Recomputes for the new group, because setSelectedFeatures only recomputes when the
            // feature value actually changes.
            calcula();
        }
    }

    private void setSelectedFeatures(String selectedFeatures) {

        // A null argument would throw here. Choosing the entry that is already selected leaves the
        // result untouched.
        if (!selectedFeatures.equals(this.selectedFeatures)) {

            this.selectedFeatures = selectedFeatures;
            calcula();
        }
    }

    /**
     * Evento de calculo Energia
     */
    public void calcula() {

        // An empty field leaves the weight at 0 instead of failing, and the result is computed for
        // weight 0.
        float peso = 0;

        if (edit.getText().toString().length() > 0) {
            String value = VETUtilKt.Companion.numberForDecimalInput(edit.getText().toString());
            // A normalised value of just "." is skipped because Float.parseFloat(".") throws
            // NumberFormatException. Typing only "." therefore keeps weight 0 until a digit
            // follows.
            if (!value.equals(".")) {
                peso = Float.parseFloat(value);
            }
        }

        // For example, typing 10 with the default selections passes 10.0f, type1, the small-dog
        // group and its first feature. The returned value is shown with " Kcal/dia" appended.
        result.setText(Calculators.energySpentWithWeightAnimalTypeBreedAndFeatures(peso, selectedAnimalType, selectedBreed, selectedFeatures) + " Kcal/dia");

    }

    /**
     * Required by TextWatcher and left empty; the recalculation happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Recomputes on every character change, so the result follows the field while typing.
        calcula();
    }

    @Override
    public String getHelpDescription() {
        return "Calcula a necessidade energética de cães e gatos de acordo com o peso, grupo de raças e características.\n\n" +
                "<b>Legenda:</b>\n" +
                "Peso - peso do animal\n" +
                "Raça - pequenas, médias, grandes, gigantes ou todas\n" +
                "Características - filhotes, ativos, sedentários, gestantes, lactantes etc\n\n" +
                "<b>Referências:</b>\n" +
                "CASE, L.P., CAREY, D. P., HIRAKAWA, D. A. Nutrição Canina e Felina – Manual para Profissionais. Harcourt Brace, 1998. 424 p.";
    }
}
