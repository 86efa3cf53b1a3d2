/*
 * Computes the donor blood volume for a transfusion from the animal's weight and three hematocrit
 * values, and recalculates each time one of the four fields is edited. onCreateView registers this
 * fragment as the TextWatcher of every input field. calculaVolDoado parses each field and writes
 * the result of Calculators.donatedVolumeForTransfusionWithWeight straight into the output
 * TextView, with no unit appended. Nothing is kept between calls except the view references.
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

public class TransfusionCalc extends CalculatorDetailFragment implements TextWatcher{
	@SuppressWarnings("unused")
	private static final String TAG = "TransfusionCalc";

	private EditText edtPeso, edtReceptor, edtDesejado, edtDoador;
	/**
	 * Despite its prefix, this is the TextView that shows the result, and it has no listener.
	 */
	private TextView edtVolDoado;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.calculators_transfusion, container, false);

		edtPeso = v.findViewById(R.id.calculatorTransPeso);
		edtReceptor = v.findViewById(R.id.calculatorsTransRecep);
		edtDesejado = v.findViewById(R.id.calculatorsTransDesej);
		edtDoador = v.findViewById(R.id.calculatorsTransDoador);
		edtVolDoado = v.findViewById(R.id.calculatorsTransVolDoado);

		edtPeso.addTextChangedListener(this);
		edtReceptor.addTextChangedListener(this);
		edtDesejado.addTextChangedListener(this);
		edtDoador.addTextChangedListener(this);

		return v;
	}

	public void calculaVolDoado(){

		// Each value stays 0 when its field is empty or normalises to a lone ".", and the zeros
		// are passed on unchecked.
		float peso = 0.0f;
		float receptor = 0.0f;
		float desej = 0.0f;
		float doador = 0.0f;

		String aux;

		if(edtPeso.getText().toString().length()>0){
			aux = edtPeso.getText().toString();
			aux = VETUtilKt.Companion.numberForDecimalInput(aux);
			// A bare "." is skipped because Float.parseFloat would throw NumberFormatException on
			// it.
			if(!aux.toString().equals("."))
				peso = Float.parseFloat(aux.toString());
		}
		if(edtReceptor.getText().toString().length()>0){
			aux = edtReceptor.getText().toString();
			aux = VETUtilKt.Companion.numberForDecimalInput(aux);
			if(!aux.toString().equals("."))
				receptor = Float.parseFloat(aux.toString());
		}
		if(edtDesejado.getText().toString().length()>0){
			aux = edtDesejado.getText().toString();
			aux = VETUtilKt.Companion.numberForDecimalInput(aux);
			if(!aux.toString().equals("."))
				desej = Float.parseFloat(aux.toString());
		}
		if(edtDoador.getText().toString().length()>0){
			aux = edtDoador.getText().toString();
			aux = VETUtilKt.Companion.numberForDecimalInput(aux);
			if(!aux.toString().equals("."))
				doador = Float.parseFloat(aux.toString());
		}

		// By the help formula, 10 kg with recipient HT 15, desired HT 25 and donor HT 40 gives (25
		// − 15) × 70 × 10 / 40 = 175.
		edtVolDoado.setText(Calculators.donatedVolumeForTransfusionWithWeight(peso, receptor, desej, doador));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every keystroke in any of the four fields recomputes the volume.
		this.calculaVolDoado();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public String getHelpDescription() {
		return "Calcula a quantidade de sangue que o paciente precisa de acordo com o Hematócrito desejado.\n\n" +
				"<b>Legenda:</b>\n" +
				"Peso - peso do animal\n" +
				"HT Receptor - Hematócrito do receptor\n" +
				"HT Desejado - Hematócrito desejado\n" +
				"HT Doador - Hematócrito do doador\n\n" +
				"<b>Obs:</b> Aplicar Dexametasona 0,1 mg/kg cerca de 20 minutos antes da transfusão.\n" +
				"Volume = (HT Esperado – HT Receptor) x 70 x peso/ HT Doador";
	}
	
}
