/*
 * Opens the login prompt over the profile list screen, checks the message it shows, then presses
 * its positive button. The test expects ProfileActivity to have been started for a result with
 * request code 10 and the view type "entrar".
 */
package com.fendario.vetfacilbrasil.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.profiles.ListProfileActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The login prompt: its "Login" opens the account pages' sign-in for a result. */
@RunWith(RobolectricTestRunner.class)
public class DialogLoginTest {
    @Test
    public void loginOpensTheSignInPageForAResult() throws Exception {
        Activity host = AppStart.start(ListProfileActivity.createIntent(RuntimeEnvironment.getApplication()));
        DialogLogin.getInstance().open(host, "Para visualizar a lista de favoritos você deve estar logado.", "Perfil", "Favoritos");
        // The latest alert dialog Robolectric recorded is the one open() just showed.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Para visualizar a lista de favoritos você deve estar logado.", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start for a result is read only after idling, so work the click posted has run by
        // then.
        AppStart.idle();
        ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(10, login.requestCode);
        // The target is compared by class name, because the intent names its component rather than
        // holding a class.
        assertEquals(ProfileActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("entrar", login.intent.getStringExtra("arg_view_type"));
    }
}
