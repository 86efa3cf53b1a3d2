/*
 * Clickable vertical layout that works as a dropdown. An XML attribute picks the option set,
 * default index and enum value from Calculators.CalculatorGeneralEnum. A tap opens a single-choice
 * AlertDialog over the current options. Picking an item updates selectedOption and the second
 * child's text, then passes the enum, option text and index to the registered callback.
 * setSelectedOption and addCustomOption change the selection and the option list from code.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;

import java.util.ArrayList;
import java.util.Collections;

public class CalculatorDropDownLayout extends LinearLayout {

    public static final String CALCULATOR_DROPDOWN_CHANGE = "VETCalculatorDropDownChange";

    public interface OnCalculatorOptionListener {
        void OnClickCalculatorOption(Calculators.CalculatorGeneralEnum enumOption, String selectedInformation, int selectedIndex);
    }

    /**
     * Index into charOptions. It changes through setSelectedOption and dialog picks, and is also
     * writable from outside because it is public.
     */
    public int selectedOption;
    private CharSequence[] charOptions;
    private final Calculators.CalculatorGeneralEnum enunOption;

    public CalculatorDropDownLayout(Context context) {
        this(context, null);
    }

    public CalculatorDropDownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private OnCalculatorOptionListener mCallback = null;

    public CalculatorDropDownLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        this.setClickable(true);

        // get prop from xml
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.CalculatorDropDownLayout, defStyle, 0);

        // first attribute of the styleable selects the option set
        int nOption = a.getInt(0, 0);
        // The attribute is read before recycle, because the TypedArray must not be used afterward.
        a.recycle();

        this.charOptions = Calculators.CalculatorGeneralEnum.getOptionsForStage(nOption);
        this.selectedOption = Calculators.CalculatorGeneralEnum.getDefaultIndex(nOption);
        this.enunOption = Calculators.CalculatorGeneralEnum.getEnumByInt(nOption);

        // The click handler reads charOptions and selectedOption when the click happens. Options
        // added later by addCustomOption, and the current selection, therefore appear in the
        // dialog.
        this.setShowPicker("");

    }

    public void setSelectedOption(String selectedOption) {
        // The loop does not break, so the last matching entry wins; with no match, the previous
        // index stays.
        for (int i = 0; i < this.charOptions.length; i++) {
            if (this.charOptions[i].toString().equals(selectedOption)) {
                this.selectedOption = i;
            }
        }
        // The shown value must be the child at index 1. When there are fewer children, only the
        // index changes.
        TextView selectedText = (TextView) this.getChildAt(1);
        if (selectedText != null) {
            selectedText.setText(this.charOptions[this.selectedOption]);
        }
    }

    public void addCustomOption(String customOptionText) {

        // An existing equal entry is not added twice. New text goes at the end, so earlier
        // indexes, including selectedOption, keep their meaning and the shown text does not
        // change.
        ArrayList<CharSequence> addedOptions = new ArrayList<>();
        Collections.addAll(addedOptions, this.charOptions);
        if (!addedOptions.contains(customOptionText)) {
            addedOptions.add(customOptionText);
        }
        this.charOptions = addedOptions.toArray(new CharSequence[0]);

    }

    public void setCallback(OnCalculatorOptionListener listener) {
        this.mCallback = listener;
    }

    private void setShowPicker(final String pickerTitle) {
        this.setOnClickListener(view -> showPicker(pickerTitle, CalculatorDropDownLayout.this.charOptions, CalculatorDropDownLayout.this.selectedOption,
                (dialogInterface, pos) -> {
                        // The same position is stored, shown and sent to the callback, so all
                        // three stay in step.
                        CalculatorDropDownLayout.this.selectedOption = pos;

                        // Update selected text
                        TextView selectedText = (TextView) CalculatorDropDownLayout.this.getChildAt(1);
                        if (selectedText != null) {
                            selectedText.setText(CalculatorDropDownLayout.this.charOptions[pos]);
                        }

                        if (CalculatorDropDownLayout.this.mCallback != null) {
                            CalculatorDropDownLayout.this.mCallback.
                                    OnClickCalculatorOption(CalculatorDropDownLayout.this.enunOption,
                                            CalculatorDropDownLayout.this.charOptions[pos].toString(),
                                            CalculatorDropDownLayout.this.selectedOption);
                        }
                    }));
    }

    private void showPicker(final String title, final CharSequence[] stringArrayText, final int currentSelection,
                            final DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Picking an item calls the listener at once without closing the dialog; the OK button
        // only closes it.
        builder.setTitle(title)
                .setSingleChoiceItems(stringArrayText, currentSelection, listener)
                .setNeutralButton("OK", (dialog, id) -> {
                    // You don't have to do anything here if you just
                    // want it dismissed when clicked
                });
        AlertDialog dialog = builder.create();

        dialog.show();

    }
}
