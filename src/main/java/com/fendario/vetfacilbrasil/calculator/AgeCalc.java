/*
 * Computes an animal's age from a birth date the user picks, recalculating whenever that date
 * changes. onCreateView sets the stored year, month and day to today, shows that date on the
 * button label and computes once. A tap opens escolheData's date dialog, seeded with the stored
 * date. Its listener stores the chosen date, rewrites the label and calls calcula, which reads the
 * same three fields.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.VETUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AgeCalc extends CalculatorDetailFragment {

    private final static String TAG = "AgeCalc";
    
    private TextView edtAnos;
    private TextView edtMeses;
    private TextView edtSemanas;
    private TextView edtDias;
    private TextView edtFull;

    private TextView btnDataText;
    /**
     * Month is zero-based, as Calendar and DatePickerDialog supply it; calcula adds one before
     * passing it on.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    private final DatePickerDialog.OnDateSetListener mDateSetListener =
            (view, year, monthOfYear, dayOfMonth) -> {
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                // GregorianCalendar also takes a zero-based month, so the stored fields can be
                // used directly to build the label date.
                Date dateSelected = new GregorianCalendar(mYear, mMonth, mDay).getTime();
                btnDataText.setText(VETUtil.getDefaultDateOnlyFormat().format(dateSelected));
                calcula();
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.calculators_age_calc,
                container, false);

        ViewGroup btnNascimento = view.findViewById(R.id.btnNascimento);
        btnNascimento.setOnClickListener((View v) -> escolheData());

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        Date dateSelected = c.getTime();
        // The date label must be the second child (index 1) of the button group, or this cast and
        // later label updates hit the wrong view.
        btnDataText = (TextView) btnNascimento.getChildAt(1);
        btnDataText.setText(VETUtil.getDefaultDateOnlyFormat().format(dateSelected));

        // Result text views
        edtAnos = view.findViewById(R.id.txtCalcAgeResultAno);
        edtMeses = view.findViewById(R.id.txtCalcAgeResultMes);
        edtSemanas = view.findViewById(R.id.txtCalcAgeResultSemana);
        edtDias = view.findViewById(R.id.txtCalcAgeResultDia);
        edtFull = view.findViewById(R.id.txtCalcAgeResult);
        // Runs only after all five result views are found, because calcula writes to each of them.
        calcula();
        return view;
    }

    private void escolheData() {
        if (getActivity() != null) {
            DatePickerDialog dialog = new DatePickerDialog(
                    getActivity(),
                    R.style.MyDatePickerDialogTheme,
                    mDateSetListener,
                    this.mYear, this.mMonth, this.mDay);
            // Setting the maximum to the current time keeps the picker from offering birth dates
            // in the future.
            dialog.getDatePicker().setMaxDate(new Date().getTime());
            dialog.show();
        }
    }

    private void calcula() {
        // The month is shifted to one-based here: picking 15 March 2020 stores mMonth 2 and passes
        // 3. Indexes 0 to 4 of the result fill the five result views in this fixed order, so the
        // array needs at least five entries.
        String[] resultado = Calculators.ageWithBirthDate(mYear, (mMonth + 1), mDay);
        edtAnos.setText(resultado[0]);
        edtMeses.setText(resultado[1]);
        edtSemanas.setText(resultado[2]);
        edtDias.setText(resultado[3]);
        edtFull.setText(resultado[4]);
    }

    @Override
    public String getHelpDescription() {
        return "Calcula facilmente a idade exata do animal em anos, meses, semanas e dias.";
    }

}
