/*
 * Recomputes a fluid replacement volume each time the weight field or the dehydration drop-down
 * changes. onCreateView registers this fragment as the weight field's TextWatcher and gives the
 * drop-down a callback that stores the choice in selectedItems. Both paths end in calcula, which
 * parses the weight, parses the stored dehydration value, passes both to
 * Calculators.fluidRepositionRateWithWeight and shows the result with a "mL (6-8 h)" suffix.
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

public class FluidRepositionCalc extends CalculatorDetailFragment implements TextWatcher {
  @SuppressWarnings("unused")
  private static final String TAG = "FluidRepositionCalc";

  private TextView result;
  private EditText edit;

  /**
   * Maps each drop-down category to the value the drop-down reported, as text. calcula passes the
   * dehydration entry to Float.parseFloat, so it must hold numeric text, and a missing entry would
   * throw a NullPointerException.
   */
  private final HashMap<Calculators.CalculatorGeneralEnum, String> selectedItems = new HashMap<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.calculators_fluid_reposition, container, false);

    result = v.findViewById(R.id.calcFluidRepoResult);
    edit = v.findViewById(R.id.calcFluidRepoPeso);
    edit.addTextChangedListener(this);

    // Seeding the default means a weight typed before any drop-down selection still finds a
    // dehydration value to parse.
    selectedItems.put(Calculators.CalculatorGeneralEnum.dehydration,
                      Calculators.CalculatorGeneralEnum.getDefault(Calculators.CalculatorGeneralEnum.dehydration));

    CalculatorDropDownLayout dehydration = v.findViewById(R.id.dropDownDehydration);
    // The index argument is not used here; the value is stored first, and then the result is
    // recalculated so it matches the new selection.
    dehydration.setCallback((cge, value, indie) -> {
      selectedItems.put(cge, value);
      calcula();
    });

    return v;
  }

  public void calcula() {

    // An empty field, or one that normalises to a lone ".", leaves the weight at 0, so the result
    // is computed with zero weight instead of throwing.
    float entryWeight = 0.0f;

    String temp;

    if (edit.getText().toString().length() > 0) {
      temp = VETUtilKt.Companion.numberForDecimalInput(edit.getText().toString());
      // A bare "." is skipped because Float.parseFloat would throw NumberFormatException on it.
      if (!temp.toString().equals("."))
        entryWeight = Float.parseFloat(temp.toString());
    }

    System.out.println("fluid reposition calcula " + entryWeight + "\n" + selectedItems.get(Calculators.CalculatorGeneralEnum.dehydration));

    String calc = Calculators.fluidRepositionRateWithWeight(entryWeight, Float.parseFloat(selectedItems.get(Calculators.CalculatorGeneralEnum.dehydration)));

    result.setText((calc + " mL (6-8 h)"));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Runs on every keystroke, after the EditText already holds the new text.
    this.calcula();
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public String getHelpDescription() {
    // By the Obs formula, 8% dehydration in a 10 kg animal gives 8 × 10 × 10 = 800 mL over 6-8 h.
    return "Indicador de taxa de reposição de fluído de acordo com nível de desidratação.\n\n" +
           "<b>Legenda:</b>\n" +
           "Peso - peso do animal\n" +
           "% de desidratação - % de desidratação diagnosticada no animal\n\n" +

           "<b>Valores de referência:</b>\n" +
           "<5% - sem perda de elasticidade / anamnese de perda de fluídos ou não ingestão de líquidos.\n" +
           "5-6% (discreta) - perda discreta da elasticidade da pele / cutânea (cão: quando a elasticidade está semelhante à da pele do gato).\n" +
           "7-9% (moderada) - perda da elasticidade / discreto prolongamento do TPC / possível discreta enoftalmia/ressecamento de mucosas.\n" +
           "10-12% (intensa) - elasticidade da pele bem comprometida (pele fica pregueada) / evidente aumento do TPC / enoftalmia / mucosas ressecadas / possíveis sintomas de choque.\n" +
           "13-15% (grave) - manifestações definidas de choque (taquicardia, pulso rápido e filiforme, extremidades frias) / URGÊNCIA (morte iminente).\n\n" +

           "<b>Obs:</b> Reposição: % desidratação X peso (kg) X 10 = vol em mL (em 6-8h)";
  }
}
