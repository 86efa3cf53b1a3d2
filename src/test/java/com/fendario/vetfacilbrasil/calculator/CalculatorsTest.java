/*
 * Exercises the calculator screens the way a user does. Each screen is built with Robolectric from
 * a CalculatorDetailActivity intent that carries a calculator id. Values go in through the fields'
 * input connections, drop-down choices through their alert dialogs and dates through the date
 * picker, and the result views are read back as text. One test walks in from the calculators list
 * and checks each screen's numbers; the others check the four-function keypad, a calculator id
 * with no screen, and two formulas in detail.
 */
package com.fendario.vetfacilbrasil.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Calculator screens as the list opens them (CalculatorDetailActivity with the calculator's id), fed as a user types. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
    /**
     * Builds and sets up the screen for a calculator id, then idles the main looper so that work
     * the screen posted while starting has run before a test reads its views.
     */
    private static CalculatorDetailActivity open(int itemId) {
        CalculatorDetailActivity activity = Robolectric.buildActivity(CalculatorDetailActivity.class,
                CalculatorDetailActivity.createIntent(RuntimeEnvironment.getApplication(), itemId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Replaces a field's text as typed input and returns the text of resultId afterwards, or null
     * when resultId is 0, which callers pass for fields that only feed later ones.
     */
    private static String type(CalculatorDetailActivity activity, int fieldId, String text, int resultId) {
        EditText field = activity.findViewById(fieldId);
        // A number field's keyboard offers no letters.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, field.getInputType());
        // As a keyboard types: through the field's input connection, which its key listener filters.
        field.setText("");
        // commitText with newCursorPosition 1 puts the cursor after the typed text; characters the
        // key listener rejects, such as the letters in "4kg", never reach the field.
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        return resultId == 0 ? null : ((TextView) activity.findViewById(resultId)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a drop-down and picks the option at that position. */
    private static void pick(Activity activity, int dropDownId, int option) {
        activity.findViewById(dropDownId).performClick();
        // Picks by position in the dialog the drop-down shows, so option numbers count from 0 in
        // that list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    /** Picks a date in the dialog the button opens, as the date picker's OK does. */
    private static void pickDate(Activity activity, int buttonId, int year, int month, int day) {
        activity.findViewById(buttonId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that the date set by OK reaches the screen's result views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the list that the Explore tile opens, each calculator computes from what the user types, picks or taps. */
    @Test
    public void theListOpensCalculatorsThatComputeFromTheUsersInput() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        Activity list = AppStart.start(AppStart.intentFor(".calculator.CalculatorsListActivity"));
        RecyclerView rows = list.findViewById(R.id.calculator_list);
        // The adapter holds 12 calculators, but only rows already laid out are child views, so the
        // loop below can tap "Dose" only if its row is among them.
        assertEquals(12, rows.getAdapter().getItemCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.default_row_text1)).getText().toString().equals("Dose")) {
                rows.getChildAt(i).performClick();
            }
        }
        // The screen is built through a controller rather than AppStart so that it can be
        // recreated below.
        ActivityController<CalculatorDetailActivity> controller = Robolectric.buildActivity(CalculatorDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        CalculatorDetailActivity dose = controller.get();
        assertTrue(AppStart.texts(dose).toString(), AppStart.texts(dose).contains("Dose"));
        type(dose, R.id.calcDosPeso, "10", 0);
        type(dose, R.id.calcDosMinima, "5", 0);
        // A max dose of 10 × a weight of 10 kg gives 100.00 mg; the min, 5 × 10, is 50.
        assertEquals("100.00 mg", type(dose, R.id.calcDosMaxima, "10", R.id.calcDosResultMaxima));
        pick(dose, R.id.dropDownUnitOfMeasure, 2);
        // Unit option 2 relabels the result as mcg without rescaling it: the min stays 50.00.
        assertEquals("50.00 mcg", text(dose, R.id.calcDosResultMinima));
        // An emptied weight counts as 0, so the result drops to 0.00 and the unit stays mcg.
        assertEquals("0.00 mcg", type(dose, R.id.calcDosPeso, "", R.id.calcDosResultMinima));
        // Help, also once the screen was recreated (as on rotation).
        controller.recreate();
        // The help still names "Dose" after recreation, so the calculator id outlives the
        // recreated activity.
        shadowOf(controller.get()).clickMenuItem(R.id.action_calculator_help);
        Activity help = AppStart.start(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals("Dose", text(help, R.id.help_name_text));
        assertTrue(text(help, R.id.help_description_text).startsWith("Calcula a dose do medicamento"));

        CalculatorDetailActivity transfusion = open(10007);
        type(transfusion, R.id.calculatorTransPeso, "10", 0);
        type(transfusion, R.id.calculatorsTransRecep, "15", 0);
        type(transfusion, R.id.calculatorsTransDesej, "25", 0);
        assertEquals("175.00 mL", type(transfusion, R.id.calculatorsTransDoador, "40", R.id.calculatorsTransVolDoado));
        // An emptied donor value counts as 0, and the volume shows 0.00 mL.
        assertEquals("0.00 mL", type(transfusion, R.id.calculatorsTransDoador, "", R.id.calculatorsTransVolDoado));

        // A birth date exactly two years before today makes the age come out as 2 whole years.
        Calendar twoYearsAgo = Calendar.getInstance();
        twoYearsAgo.add(Calendar.YEAR, -2);
        CalculatorDetailActivity age = open(10001);
        pickDate(age, R.id.btnNascimento, twoYearsAgo.get(Calendar.YEAR), twoYearsAgo.get(Calendar.MONTH), twoYearsAgo.get(Calendar.DAY_OF_MONTH));
        assertEquals("2", text(age, R.id.txtCalcAgeResultAno));
        assertEquals("2 Anos", text(age, R.id.txtCalcAgeResult));

        CalculatorDetailActivity dueDate = open(10002);
        pickDate(dueDate, R.id.btnDataGestacao, 2025, Calendar.JANUARY, 1);
        dueDate.findViewById(R.id.btnGestacaoCat).performClick();
        // For a cat with the date 1 January 2025, the window runs from 3 to 7 March, that is 61 to
        // 65 days later, shown day first.
        assertEquals("03/03/2025 07/03/2025", text(dueDate, R.id.calcDueDataMin) + " " + text(dueDate, R.id.calcDueDataMax));

        CalculatorDetailActivity fluidInfusion = open(10003);
        // A decimal comma or point alike; letters are refused.
        assertEquals("25.00 mL/h", type(fluidInfusion, R.id.calcFluidInfPeso, "12,5", R.id.calcFluidInfLeve));
        assertEquals("25.00 mL/h", type(fluidInfusion, R.id.calcFluidInfPeso, "12.5", R.id.calcFluidInfLeve));
        // The key listener drops "kg", so the field keeps only "4"; resultId is the field itself
        // here.
        assertEquals("4", type(fluidInfusion, R.id.calcFluidInfPeso, "4kg", R.id.calcFluidInfPeso));
        fluidInfusion.findViewById(R.id.btnGatoFi).performClick();
        // calcFluidInfLeve is 2 mL/h per kg for the cat too: 12.5 kg gave 25, and 4 kg gives 8.
        assertEquals("8.00 mL/h", type(fluidInfusion, R.id.calcFluidInfPeso, "4", R.id.calcFluidInfLeve));
        assertEquals("200.00 mL/h", text(fluidInfusion, R.id.calcFluidInfMin));
        assertEquals("0.00 mL/h", type(fluidInfusion, R.id.calcFluidInfPeso, "", R.id.calcFluidInfLeve));

        CalculatorDetailActivity bodySurface = open(10005);
        assertEquals("0.47 m2", type(bodySurface, R.id.calcBodyPeso, "10", R.id.edtArea));
        // Switching to cat recomputes from the weight already typed, without typing it again.
        bodySurface.findViewById(R.id.btnGatoBodySurface).performClick();
        assertEquals("0.46 m2", text(bodySurface, R.id.edtArea));

        CalculatorDetailActivity infusion = open(10009);
        type(infusion, R.id.calcInfContPeso, "10", 0);
        type(infusion, R.id.calcInfContDosage, "2", 0);
        type(infusion, R.id.calcInfContInfusao, "5", 0);
        // Typing the last input triggers the computation; 200 mg is also shown as 200 × 1000 =
        // 200000 mcg.
        assertEquals("200.00 mg ou\n 200000.00 mcg", type(infusion, R.id.calcInfContVolume, "500", R.id.calcInfContResult));
        assertEquals("50.00 mL/h", text(infusion, R.id.calcInfContResultTax));
        assertEquals("0.00 mg ou\n 0.00 mcg", type(infusion, R.id.calcInfContVolume, "", R.id.calcInfContResult));

        CalculatorDetailActivity conversion = open(10010);
        // A decimal comma is read as a point: 2,5 becomes 2.5, and 2.5 × 10 = 25.00 mg/mL.
        assertEquals("25.00 mg/mL", type(conversion, R.id.calculatorConversionEdit, "2,5", R.id.calculatorConversionResult));

        CalculatorDetailActivity pain = open(10011);
        pick(pain, R.id.dropDownPosture, 1);
        pick(pain, R.id.dropDownPainVocal, 1);
        assertEquals("Escore 2.05: Dor Leve", text(pain, R.id.evaluationResult));

        CalculatorDetailActivity coma = open(10012);
        pick(coma, R.id.dropDownEyeOpening, 3);
        pick(coma, R.id.dropDownComVocal, 1);
        pick(coma, R.id.dropDownMotor, 1);
        assertEquals("Escore 11: Moderada", text(coma, R.id.evaluationResult));
    }

    private static String keys(Activity activity, int... keys) {
        for (int key : keys) {
            // The keypad reacts to the release of a touch, so one ACTION_UP at 0,0 presses each
            // key; the display is read once, after all keys.
            activity.findViewById(key).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        return text(activity, R.id.calculadoraDisplay);
    }

    /** The four-function calculator of the product screen, keyed as a user does. */
    @Test
    public void mathCalculatorWorksKeyByKey() {
        MathCalculatorActivity activity = Robolectric.buildActivity(MathCalculatorActivity.class).setup().get();
        // 12.5 × 4 = 50, shown without a trailing ".0".
        assertEquals("50", keys(activity, R.id.calc1, R.id.calc2, R.id.calcPonto, R.id.calc5, R.id.calcMult, R.id.calc4, R.id.calcIgual));
        // A point that starts the number after an operator; "±" and "%" keep the pending step for "=".
        assertEquals("0.75", keys(activity, R.id.calcC, R.id.calcZero, R.id.calcPonto, R.id.calc5, R.id.calcMais, R.id.calcPonto, R.id.calc2, R.id.calc5, R.id.calcIgual));
        // 10 ÷ 4 = 2.5, and ± before = negates it to -2.5.
        assertEquals("-2.5", keys(activity, R.id.calcC, R.id.calc1, R.id.calcZero, R.id.calcDiv, R.id.calc4, R.id.calcMaisMenos, R.id.calcIgual));
        // 200 + 10% adds 10% of 200, so = gives 220.
        assertEquals("220", keys(activity, R.id.calcC, R.id.calc2, R.id.calcZero, R.id.calcZero, R.id.calcMais, R.id.calc1, R.id.calcZero, R.id.calcPercent, R.id.calcIgual));
    }

    /** A calculator item this app version has no screen for (a newer content package) opens an empty screen; its help does not crash. */
    @Test
    public void helpOnACalculatorThisVersionLacksDoesNotCrash() {
        CalculatorDetailActivity activity = open(10013);
        shadowOf(activity).clickMenuItem(R.id.action_calculator_help);
        // No help screen is started for id 10013; the check is only that the tap returns without
        // starting one.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void growingKittenNeedsWeightTimes80Times1point8() {
        CalculatorDetailActivity activity = open(10006);
        activity.findViewById(R.id.btnGato).performClick();
        // 4 kg × 80 × 1.8 = 576; 2.5 kg, typed with a comma, × 80 × 1.8 = 360.
        assertEquals("576.00 Kcal/dia", type(activity, R.id.calcEnergPeso, "4", R.id.calcEnergiaGasto));
        assertEquals("360.00 Kcal/dia", type(activity, R.id.calcEnergPeso, "2,5", R.id.calcEnergiaGasto));
    }

    @Test
    public void fluidReplacementFollowsWeightAndDehydrationAndTakesAnEmptyWeightAsZero() {
        CalculatorDetailActivity activity = open(10004);
        // Default dehydration 5%: 5 x 10 kg x 10.
        assertEquals("500.00 mL (6-8 h)", type(activity, R.id.calcFluidRepoPeso, "10", R.id.calcFluidRepoResult));
        activity.findViewById(R.id.dropDownDehydration).performClick();
        // Option 3 is 8%: 8 × 10 kg × 10 = 800.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // "8"
        assertEquals("800.00 mL (6-8 h)",
                ((TextView) activity.findViewById(R.id.calcFluidRepoResult)).getText().toString());
        // An emptied weight counts as 0, so the result is 0.00 mL and the time window stays.
        assertEquals("0.00 mL (6-8 h)", type(activity, R.id.calcFluidRepoPeso, "", R.id.calcFluidRepoResult));
    }
}
