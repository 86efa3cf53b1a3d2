/*
 * Runs a four-function calculator. Touch listeners on the digit and operation views call
 * digitPressed and operationPressed, which edit the display text and hand the arithmetic to one
 * BSMathCalculator. The display string is the working number. digitPressed appends to it or
 * replaces it depending on userIsInTheMiddleOfTypingANumber. operationPressed parses the string
 * into calcMaster.operand, runs performOperation, and shows the result formatted with at most six
 * decimals and no trailing zeros. Button widths and display padding are derived from a quarter of
 * the screen width. Back moves the task to the background.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSMathCalculator;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;

public class MathCalculatorActivity extends DefaultActivity {
    @SuppressWarnings("unused")
    private static final String TAG = "MathCalculatorActivity";

    /**
     * Keeps the operand and pending-operation state between presses for the life of this activity.
     */
    private final BSMathCalculator calcMaster = new BSMathCalculator();

    private TextView calculatorDisplay;

    /**
     * True while digits append. An operation other than "±" and "%" clears it, so the next digit
     * replaces the shown result.
     */
    private boolean userIsInTheMiddleOfTypingANumber = false;

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, so each return to the foreground logs a page view.
        logPageView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.math_calculator);

        readArgsTrackerParameters();

        // When the launch arguments give no tracker content, the page is attributed to the math
        // calculator with no detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.MathCalculator;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        setupButtonsFromLayout();

        // Starting at "0" lets an operation pressed before any digit parse a valid number.
        calculatorDisplay.setText("0");
    }

    @Override
    public void onBackPressed() {
        // The activity is left running in the background instead of being finished, so the display
        // and calculator state survive a later return.
        moveTaskToBack(true);
    }

    private void setupButtonsFromLayout() {

        calculatorDisplay = findViewById(R.id.calculadoraDisplay);
        // Each standard button is one quarter of the screen width wide, and zero is two quarters.
        int viewCalcDigitSizeUnit = this.getResources().getDisplayMetrics().widthPixels / 4;

        //this is the size of the text in the calcDisplay
        int textSize = 64;
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        String sampleText = "C";
        int sampleTextWidth = Math.round(paint.measureText(sampleText, 0, sampleText.length()));
        // Half a button width minus the width of "C" at size 64. On a 1080 px wide screen the unit
        // is 270, so if "C" measures 40 px the padding is 135 − 40 = 95 px.
        int padding = (viewCalcDigitSizeUnit / 2) - sampleTextWidth;
        calculatorDisplay.setPadding(padding, 0, padding, 0);

        // The line under the display gets the same side margins, so it lines up with the padded
        // display text.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.lineDisplay).getLayoutParams();
        marginParams.setMargins(padding, 0, padding, 0);
        findViewById(R.id.lineDisplay).setLayoutParams(marginParams);

        //
        // digits
        //
        TextView calculatorDigit = findViewById(R.id.calcZero);
        setupDigitButton(calculatorDigit, "0", viewCalcDigitSizeUnit * 2);

        calculatorDigit = findViewById(R.id.calc1);
        setupDigitButton(calculatorDigit, "1", viewCalcDigitSizeUnit);

        calculatorDigit = findViewById(R.id.calc2);
        setupDigitButton(calculatorDigit, "2", viewCalcDigitSizeUnit);

        calculatorDigit = findViewById(R.id.calc3);
        setupDigitButton(calculatorDigit, "3", viewCalcDigitSizeUnit);

        calculatorDigit = findViewById(R.id.calc4);
        setupDigitButton(calculatorDigit, "4", viewCalcDigitSizeUnit);

        calculatorDigit = findViewById(R.id.calc5);
        setupDigitButton(calculatorDigit, "5", viewCalcDigitSizeUnit);

        calculatorDigit = findViewById(R.id.calc6);
        setupDigitButton(calculatorDigit, "6", viewCalcDigitSizeUnit);

        calculatorDigit = findViewById(R.id.calc7);
        setupDigitButton(calculatorDigit, "7", viewCalcDigitSizeUnit);

        calculatorDigit = findViewById(R.id.calc8);
        setupDigitButton(calculatorDigit, "8", viewCalcDigitSizeUnit);

        calculatorDigit = findViewById(R.id.calc9);
        setupDigitButton(calculatorDigit, "9", viewCalcDigitSizeUnit);

        calculatorDigit = findViewById(R.id.calcPonto);
        setupDigitButton(calculatorDigit, ".", viewCalcDigitSizeUnit);

        //
        // operations
        //
        TextView calculatorOperation = findViewById(R.id.calcC);
        setupOperationButton(calculatorOperation, "C", viewCalcDigitSizeUnit);

        calculatorOperation = findViewById(R.id.calcMaisMenos);
        // Builds the string "+-", which operationPressed checks so that the typing state is kept.
        setupOperationButton(calculatorOperation, "+" + "-", viewCalcDigitSizeUnit);

        calculatorOperation = findViewById(R.id.calcPercent);
        setupOperationButton(calculatorOperation, "%", viewCalcDigitSizeUnit);

        calculatorOperation = findViewById(R.id.calcDiv);
        setupOperationButton(calculatorOperation, "/", viewCalcDigitSizeUnit);

        calculatorOperation = findViewById(R.id.calcMult);
        setupOperationButton(calculatorOperation, "*", viewCalcDigitSizeUnit);

        calculatorOperation = findViewById(R.id.calcMenos);
        setupOperationButton(calculatorOperation, "-", viewCalcDigitSizeUnit);

        calculatorOperation = findViewById(R.id.calcMais);
        setupOperationButton(calculatorOperation, "+", viewCalcDigitSizeUnit);

        calculatorOperation = findViewById(R.id.calcIgual);
        setupOperationButton(calculatorOperation, "=", viewCalcDigitSizeUnit);
    }

    private void setupDigitButton(TextView calc, final String digit, int size) {
        calc.setWidth(size);
        // The digit is entered on ACTION_UP and also on ACTION_CANCEL, so a cancelled touch still
        // counts. Returning true consumes every event, so no click or long-press handling runs.
        calc.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                //no long pressings
            } else if (e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_UP) {
                digitPressed(digit);
            }

            return true;
        });
    }

    private void setupOperationButton(TextView calc, final String op, int size) {
        calc.setWidth(size);
        calc.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                //no long pressings
            } else if (e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_UP) {
                // Same touch handling as the digit buttons: it fires on release or cancel and
                // consumes every event.
                operationPressed(op);
            }

            return true;
        });
    }

    private void digitPressed(String digit) {
        if (TextUtils.isEmpty(digit)) {
            return;
        }

        String calcDisp = "";
        if (!TextUtils.isEmpty(calculatorDisplay.getText().toString())) {
            calcDisp = calculatorDisplay.getText().toString();
        }

        // calcDisp already holds the old text. If a point is then rejected below while a result is
        // shown, this reset leaves "0" on the display.
        if (!userIsInTheMiddleOfTypingANumber) {
            calculatorDisplay.setText("0");
        }

        Boolean typedPonto = true;
        if (digit.equalsIgnoreCase(".")) {
            // While typing, the current text is checked for an existing point. Otherwise an empty
            // string is passed, because the new number replaces the shown result and its point
            // must not block it.
            typedPonto = calcMaster.validFloatPoint(digit, userIsInTheMiddleOfTypingANumber ? calcDisp : "");
        }

        if (!typedPonto) {
            return;
        }

        if (userIsInTheMiddleOfTypingANumber) {
            // A lone "0" is replaced rather than extended: "0" followed by "5" shows "5", and "0"
            // followed by "." shows "0.".
            if (calcDisp.equalsIgnoreCase("0")) {
                if (digit.equalsIgnoreCase(".")) {
                    calculatorDisplay.setText("0.");
                } else {
                    calculatorDisplay.setText(digit);
                }
            } else {
                calculatorDisplay.setText((calcDisp + digit));
            }
        } else {
            // A new number that starts with "." shows "0.", so the display never begins with a
            // bare point.
            if (digit.equalsIgnoreCase(".")) {
                calculatorDisplay.setText("0.");
            } else {
                calculatorDisplay.setText(digit);
            }

            userIsInTheMiddleOfTypingANumber = true;
        }
    }

    private void operationPressed(String op) {

        String cDisp;
        if (!TextUtils.isEmpty(calculatorDisplay.getText().toString())) {
            cDisp = calculatorDisplay.getText().toString();
        } else {
            cDisp = "0";
        }

        // The operand is set from the display before every operation, including "C" and "=".
        calcMaster.operand = VETUtil.getDoubleFromString(cDisp);

        // With no digit typed since the last operation, the calculator's waiting operation is
        // cleared before this one runs.
        if (!userIsInTheMiddleOfTypingANumber) {
            calcMaster.clearWatingOperation();
        } else if (!op.equals("+-") && !op.equals("%")) {
            userIsInTheMiddleOfTypingANumber = false;
        }

        if (!TextUtils.isEmpty(op)) {
            // The double result is formatted back into text, and that text becomes the working
            // number for the next press.
            double result = calcMaster.performOperation(op, cDisp);
            cDisp = doubleToString(result);
            calculatorDisplay.setText(cDisp);
        }
    }

    private String doubleToString(double input) {

        // format the number to 6 decimal and remove the ","
        String formated = String.format("%.6f", input).replace(",", ".");

        //define the first index to compare (flag)
        int dotPosition = 0;

        //if flag has a decimal point
        if (formated.contains(".")) {
            //define the dot position as first character to compare
            dotPosition = formated.indexOf(".");
        }

        // define the current position as the first character to compare
        int currentPosition = formated.length() - 1;

        //define a variable to check if some character was removed
        boolean remove = false;

        //begin the string analyze backward and remove any extra zeros
        //zeros will be converted to an integer number if all decimals are zeros
        //otherwise remain the decimal point
        while (String.valueOf(formated.charAt(currentPosition)).equalsIgnoreCase("0") || String.valueOf(formated.charAt(currentPosition)).equalsIgnoreCase(".")) {
            // The check runs before the step, so the walk stops once it has moved left of the
            // point. This keeps integer zeros: "10.000000" gives "10", not "1".
            if (currentPosition < dotPosition) {
                break;
            }
            currentPosition--;
            remove = true;
        }

        // if we removed any character, than we create a new instance using the
        // correct positions
        if (remove) {
            // substring's end index is exclusive, hence the +1. In "2.500000" the walk stops at
            // index 2, which gives "2.5".
            return formated.substring(0, currentPosition + 1);
        }

        //no need to remove anything
        return formated;
    }
}
