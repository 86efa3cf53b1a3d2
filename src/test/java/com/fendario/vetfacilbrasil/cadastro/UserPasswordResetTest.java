/*
 * Requests a password reset for an example address through the reset screen and waits for the
 * progress dialog to give way to the confirmation alert. It checks the alert's message, then reads
 * the mail file the local backend writes for that address and looks for the reset-link path in it.
 */
package com.fendario.vetfacilbrasil.cadastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** Issue 25: "forgot password" asks the backend, which mails the reset link (stubs/parse-server/mail-adapter.js). */
@RunWith(RobolectricTestRunner.class)
public class UserPasswordResetTest {
    @Test
    public void resetSaysSentAndMailsTheLink() throws Exception {
        File mail = new File(System.getenv().getOrDefault("VETFACIL_PARSE_HOME", "/tmp/vetfacil-parse"),
                "mail/ana.exemplo@example.com.txt");
        // Deleting the file first means a mail left from an earlier run cannot satisfy the final
        // check.
        mail.delete();
        Activity screen = AppStart.start(AppStart.intentFor(".cadastro.UserPasswordResetActivity"));
        ((EditText) screen.findViewById(R.id.text_email)).setText("ana.exemplo@example.com");
        ContentTaps.tap(screen, "Recuperar senha");
        // The reset call runs off the main thread; idling until the latest dialog is no longer the
        // ProgressDialog waits for its answer.
        AppStart.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Em instantes você receberá um e-mail com o procedimento de recuperação da senha.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(Files.readString(mail.toPath()).contains("/parse/apps/vetfacil-local/request_password_reset?token="));
    }
}
