/*
 * Shows an expected delivery-date window for one of two animal types, starting from a chosen date.
 * The chosen date is kept as year, zero-based month and day fields, which start at today. The date
 * picker callback and the two type toggles each update that state and then call calcula. calcula
 * passes the state to Calculators.dueDateWithPregnancyDate and writes the earliest and latest
 * dates into two text views. The isCat flag starts false, so the first result shown is for the
 * first animal type.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.config.VETAppControl;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DueDateCalc extends CalculatorDetailFragment {

    private static final String TAG = "DueDateCalc";

    /**
     * Output views: edtMin shows index 0 of the interval array returned by Calculators, and edtMax
     * shows index 1.
     */
    private TextView edtMin, edtMax;
    TextView btnDataGestacaoText;
    ViewGroup btnDataGestacao;
    private TextView btnCachorro, btnGato;
    /**
     * The selected date uses the Calendar convention, so mMonth is zero-based (January is 0). This
     * matches both Calendar.get and the DatePicker callback; the month is shifted only when it is
     * handed to Calculators.
     */
    private int mYear, mMonth, mDay;
    /**
     * False selects the first animal type. It keeps its default until one of the toggles is
     * tapped.
     */
    private boolean isCat;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.calculators_due_date, container, false);

        edtMin = view.findViewById(R.id.calcDueDataMin);
        edtMax = view.findViewById(R.id.calcDueDataMax);

        /**
         * Date controls
         */
        btnDataGestacao = view.findViewById(R.id.btnDataGestacao);
        btnDataGestacao.setOnClickListener(v -> escolheData());


        //set data atual
        final Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        final Date dtCurrent =  cal.getTime();
        // The cast assumes the date button's second child is the TextView that holds the formatted
        // date.
        btnDataGestacaoText = (TextView) btnDataGestacao.getChildAt(1);
        btnDataGestacaoText.setText(VETUtil.getDefaultDateOnlyFormat().format(dtCurrent));

        btnCachorro = view.findViewById(R.id.btnGestacaoDog);
        btnCachorro.setText(VETAppControl.getAnimalType1());
        btnCachorro.setOnClickListener(this::gestacao_dog);

        btnGato = view.findViewById(R.id.btnGestacaoCat);
        btnGato.setText(VETAppControl.getAnimalType2());
        btnGato.setOnClickListener(this::gestacao_cat);

        // Runs after the output views are bound, so the interval for today and the first animal
        // type is filled in as soon as the view is shown.
        calcula();

        return view;

    }

    /**
     * DatePicker callback
     */
    private final DatePickerDialog.OnDateSetListener mDateSetListener =
            (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
                // Stores the picked date, then redraws the button label from a GregorianCalendar
                // built with the same zero-based month. The recompute at the end keeps the label,
                // the stored fields and the results in step.
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;

                final Date dripDate = new GregorianCalendar(mYear, mMonth, mDay).getTime();
                btnDataGestacaoText.setText(VETUtil.getDefaultDateOnlyFormat().format(dripDate));

                calcula();
            };

    public void escolheData() {
        // DatePickerDialog needs a Context, so the tap does nothing while getActivity() is null.
        // The dialog opens on the last stored date rather than on today.
        if(getActivity() != null) {
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, mDateSetListener,
                    mYear, mMonth, mDay);
            dialog.show();
        }
    }

    public void calcula() {
        // The month becomes one-based here: 15 March arrives as mMonth 2 and is passed as 3.
        final String[] dueDateInterval = Calculators.dueDateWithPregnancyDate(mYear, mMonth+1, mDay, isCat);
        edtMin.setText(dueDateInterval[0]);
        edtMax.setText(dueDateInterval[1]);
    }

    public void gestacao_dog(View v) {
        // The flag is set before calcula so the new type is used. The branch below only moves the
        // selected background and white text between the two toggles.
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

    public void gestacao_cat(View v) {

        // Mirrors gestacao_dog with the two toggles' roles reversed and isCat set to true.
        isCat = true;

        if (btnGato.getBackground().getConstantState().equals(R.drawable.button_background_calculator_selected)) {
            btnGato.setBackgroundResource(R.drawable.button_background_calculator_unselected);
            btnGato.setTextColor(getColorWithResourceId(R.color.colorPrimary));
            btnCachorro.setBackgroundResource(R.drawable.button_background_calculator_selected);
            btnCachorro.setTextColor(Color.WHITE);
        } else{
            btnCachorro.setBackgroundResource(R.drawable.button_background_calculator_unselected);
            btnCachorro.setTextColor(getColorWithResourceId(R.color.colorPrimary));
            btnGato.setBackgroundResource(R.drawable.button_background_calculator_selected);
            btnGato.setTextColor(Color.WHITE);
        }

        calcula();
    }

    @Override
    public String getHelpDescription() {
        // The help text and its reference ranges depend on VETAppControl.isVetSmartBE(); calcula
        // does not read this flag.
        if (!VETAppControl.isVetSmartBE()) {
            return "Aponta intervalo da data de parto.\n\n" +
                    "<b>Valores de referência:</b>\n" +
                    "Cães - 58 a 62 dias\n" +
                    "Felinos - 61 a 65 dias";
        } else {
            return "Aponta intervalo da data de parto.\n\n" +
                    "<b>Valores de referência:</b>\n" +
                    "Bovinos - 280 a 290 dias\n" +
                    "Equinos - 330 a 340 dias";
        }
    }
}
