package com.fendario.vetfacilbrasil.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Calculator screens as the list opens them (CalculatorDetailActivity with the calculator's id), fed as a user types. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
    private static CalculatorDetailActivity open(int itemId) {
        CalculatorDetailActivity activity = Robolectric.buildActivity(CalculatorDetailActivity.class,
                CalculatorDetailActivity.createIntent(RuntimeEnvironment.getApplication(), itemId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String type(CalculatorDetailActivity activity, int fieldId, String text, int resultId) {
        ((EditText) activity.findViewById(fieldId)).setText(text);
        return ((TextView) activity.findViewById(resultId)).getText().toString();
    }

    @Test
    public void growingKittenNeedsWeightTimes80Times1point8() {
        CalculatorDetailActivity activity = open(10006);
        activity.findViewById(R.id.btnGato).performClick();
        assertEquals("576.00 Kcal/dia", type(activity, R.id.calcEnergPeso, "4", R.id.calcEnergiaGasto));
        assertEquals("360.00 Kcal/dia", type(activity, R.id.calcEnergPeso, "2,5", R.id.calcEnergiaGasto));
    }

    @Test
    public void fluidReplacementFollowsWeightAndDehydrationAndTakesAnEmptyWeightAsZero() {
        CalculatorDetailActivity activity = open(10004);
        // Default dehydration 5%: 5 x 10 kg x 10.
        assertEquals("500.00 mL (6-8 h)", type(activity, R.id.calcFluidRepoPeso, "10", R.id.calcFluidRepoResult));
        activity.findViewById(R.id.dropDownDehydration).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // "8"
        assertEquals("800.00 mL (6-8 h)",
                ((TextView) activity.findViewById(R.id.calcFluidRepoResult)).getText().toString());
        assertEquals("0.00 mL (6-8 h)", type(activity, R.id.calcFluidRepoPeso, "", R.id.calcFluidRepoResult));
    }
}
