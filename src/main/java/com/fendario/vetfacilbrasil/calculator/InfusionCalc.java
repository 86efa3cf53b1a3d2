/*
 * Calculates how much drug to dilute for a continuous infusion, and the infusion rate, each time
 * one of four numeric fields or the unit drop-down changes. onCreateView registers this fragment
 * as the TextWatcher of the weight, dose, infusion and volume fields, and seeds the unit choice
 * and its index from the enum defaults. The drop-down callback updates both and recalculates.
 * calcula parses every field, calls Calculators.continuousInfusionWithWeight twice (once for the
 * mg line and once for the mcg line) and calls continuousInfusionRateWithWeight for the mL/h line.
 * indiceUnidade is state shared between the callback and every calcula call.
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

import java.util.HashMap;

public class InfusionCalc extends CalculatorDetailFragment implements TextWatcher {
  private static final String TAG = "InfusionCalc";

  private final HashMap<Calculators.CalculatorGeneralEnum, String> selectedItems = new HashMap<>();

  /**
   * Position of the selected unit, passed to Calculators on every calculation. It is updated only
   * by the drop-down callback, after being seeded with the default.
   */
  private int indiceUnidade;

  private EditText edtPeso, edtDosage, edtInfusao, edtVolume;
  private TextView result;
  private TextView resultTax;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.calculators_infusion_calc, container, false);

    edtPeso = v.findViewById(R.id.calcInfContPeso);
    edtDosage = v.findViewById(R.id.calcInfContDosage);
    edtInfusao = v.findViewById(R.id.calcInfContInfusao);
    edtVolume = v.findViewById(R.id.calcInfContVolume);
    result = v.findViewById(R.id.calcInfContResult);
    resultTax = v.findViewById(R.id.calcInfContResultTax);

    edtPeso.addTextChangedListener(this);
    edtDosage.addTextChangedListener(this);
    edtInfusao.addTextChangedListener(this);
    edtVolume.addTextChangedListener(this);


    selectedItems.put(Calculators.CalculatorGeneralEnum.infUnitOfMeasure,
                      Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.infUnitOfMeasure));
    // Seeded here so that calcula has a unit index even if fields are edited before the drop-down
    // callback first runs.
    indiceUnidade = Calculators.CalculatorGeneralEnum.getDefaultIndex(Calculators.CalculatorGeneralEnum.infUnitOfMeasure.getValue());

    CalculatorDropDownLayout calculatorConstantRateType = v.findViewById(R.id.btnUnidInfusion);
    calculatorConstantRateType.setCallback((cge, value, indie) -> {
      selectedItems.put(cge, value);
      // Stored before calcula runs, because calcula reads the index and not the map.
      indiceUnidade = indie;
      calcula();
    });

    return v;
  }

  public void calcula() {

    // Every input stays 0 when its field is empty or normalises to a lone "." (which
    // Float.parseFloat would reject). No range or zero checks happen here, so Calculators receives
    // the zeros as they are.
    float intWeight = 0.0f;
    float volume = 0.0f;
    float dosage = 0.0f;
    float infusion = 0.0f;

    String temp;

    if (edtPeso.getText().toString().length() > 0) {
      temp = VETUtilKt.Companion.numberForDecimalInput(edtPeso.getText().toString());
      if (!temp.toString().equals("."))
        intWeight = Float.parseFloat(temp.toString());
    }

    if (edtDosage.getText().toString().length() > 0) {
      temp = VETUtilKt.Companion.numberForDecimalInput(edtDosage.getText().toString());
      if (!temp.toString().equals("."))
        dosage = Float.parseFloat(temp.toString());
    }

    if (edtInfusao.getText().toString().length() > 0) {
      temp = VETUtilKt.Companion.numberForDecimalInput(edtInfusao.getText().toString());
      if (!temp.toString().equals("."))
        infusion = Float.parseFloat(temp.toString());
    }

    if (edtVolume.getText().toString().length() > 0) {
      temp = VETUtilKt.Companion.numberForDecimalInput(edtVolume.getText().toString());
      if (!temp.toString().equals("."))
        volume = Float.parseFloat(temp.toString());
    }

    // The same inputs are computed twice and only the final flag differs; the labels pair true
    // with mg and false with mcg.
    String infusionWithWeightMillig = Calculators.continuousInfusionWithWeight(intWeight, dosage, infusion, volume, indiceUnidade, true);
    String MGmes = infusionWithWeightMillig + " mg ou";

    String infusionWithWeightMicrog = Calculators.continuousInfusionWithWeight(intWeight, dosage, infusion, volume, indiceUnidade, false);
    String MCGmes = infusionWithWeightMicrog + " mcg";

    // Produces two lines, for example "X mg ou" followed by " Y mcg", with a leading space on the
    // second.
    result.setText((MGmes + "\n " + MCGmes));

    // The rate uses only weight and infusion, so dose, volume and unit do not affect the mL/h
    // line.
    String mlInfWithWeight = Calculators.continuousInfusionRateWithWeight(intWeight, infusion);
    resultTax.setText((mlInfWithWeight + " mL/h"));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Any keystroke in any of the four fields recomputes all three outputs.
    this.calcula();
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public String getHelpDescription() {
    return "Calcula a quantidade de medicamento a ser diluída no soro.\n\n" +
           "<b>Legenda:</b>\n" +
           "Peso - peso do animal\n" +
           "Dose - Dose do medicamento (Ex. Furosemida 2 mg/kg/hora)\n" +
           "Infusão - taxa de infusão (Ex. 4 mL/kg/h)\n" +
           "Volume - Volume do soro a ser diluído (Ex. 250 mL)";
  }
}
