/*
 * Starts the signup screen, taps the e-mail option and starts the form it opens. It fills in the
 * first step with a confirmation e-mail that differs only by a trailing space, presses the
 * next/save menu item, and expects the second signup step to be started.
 */
package com.fendario.vetfacilbrasil.cadastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing up with an e-mail: the first step of the form the signup screen opens. */
@RunWith(RobolectricTestRunner.class)
public class UserSignupTest {
    /**
     * Focuses the field before setting its text, as a user taps a field before typing into it.
     */
    private static void type(Activity activity, int fieldId, String text) {
        EditText field = activity.findViewById(fieldId);
        field.requestFocus();
        field.setText(text);
    }

    /** A confirmation that ends in a space, as a keyboard's suggestion leaves it, still matches the e-mail. */
    @Test
    public void emailConfirmationWithATrailingSpaceLeadsToTheNextStep() throws Exception {
        Activity signup = AppStart.start(AppStart.intentFor(".cadastro.UserSignupActivity"));
        ContentTaps.tap(signup, "Cadastrar com e-mail");
        Activity step1 = AppStart.start(shadowOf(signup).getNextStartedActivity());
        type(step1, R.id.text_email, "novo.usuario@example.com");
        type(step1, R.id.text_email_check, "novo.usuario@example.com ");
        type(step1, R.id.text_password, "segredo1");
        type(step1, R.id.text_password_check, "segredo1");
        shadowOf(step1).clickMenuItem(R.id.action_next_save);
        Intent next = shadowOf(step1).getNextStartedActivity();
        // A null intent means the step refused the input, so the message says so instead of the
        // test failing on the extra below.
        assertNotNull("the step did not advance", next);
        assertEquals(UserProfileActivity.UserProfileType.UserProfileTypeSignUp2,
                next.getSerializableExtra(UserProfileActivity.ARG_SIGNUP_TYPE));
    }
}
