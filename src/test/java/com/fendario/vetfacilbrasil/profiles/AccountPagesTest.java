/*
 * Drives sign-in from a locked disease section to the signed-in app. The profile screen loads the
 * account web page, and the test posts that page's form over plain HTTP as the WebView would. It
 * then passes the returned session token to the app's JavaScript bridge and checks that the shared
 * user singleton is signed in and the section opens. A second test checks that the profile list's
 * sign-up entry opens the profile screen in sign-up mode.
 */
package com.fendario.vetfacilbrasil.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.VETWebAppInterface;
import com.fendario.vetfacilbrasil.diseases.DiseaseDetailActivity;
import com.fendario.vetfacilbrasil.diseases.DiseaseDetailContentActivity;
import com.fendario.vetfacilbrasil.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The account pages (the stand-in web pages of this machine) and the profile screen that offers them. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {
    /** What the WebView does with the page: GET it, or POST its form; answers the page's HTML. */
    private static String load(String url, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) URI.create(url).toURL().openConnection();
        if (form != null) {
            // setDoOutput(true) followed by writing the body makes HttpURLConnection send a POST;
            // the form string goes out as given, already URL-encoded by the caller, so a null form
            // leaves a plain GET.
            http.setDoOutput(true);
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream completes the request, and an HTTP status of 400 or more throws
        // IOException here, so a failed page fails the test instead of returning an error body.
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    @Test
    public void signingInOnThePageSignsTheAppIn() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        Activity disease = AppStart.start(DiseaseDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 301));
        ContentTaps.tap(disease, "Introdução");
        ContentTaps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "entrar ou criar conta");
        // The dialog's link starts the profile screen for a result on the disease activity, so its
        // intent is taken from that activity's for-result queue and started by hand.
        Intent login = shadowOf(disease).getNextStartedActivityForResult().intent;
        Activity profile = AppStart.start(login);
        WebView web = profile.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(profile.getString(R.string.account_pages_url) + "v2/cadastro?device=android&app="));

        // The user fills in the page's form and sends it; the answer hands the session to the app's bridge.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(load(url, null));
        // The first action attribute in the HTML is taken as the form target; its ampersands
        // arrive as the HTML entity &#38; and are turned back into & before the relative action is
        // resolved against the page URL.
        assertTrue(action.find());
        String answer = load(URI.create(url).resolve(action.group(1).replace("&#38;", "&")).toString(),
                "acao=entrar&email=ana.exemplo%40example.com&password=exemplo-123");
        // The POST answer must hold a script call Android.loginWithSessionToken("..."); the quoted
        // token goes to the object the WebView registered under the name Android, as the page's
        // script would do.
        Matcher token = Pattern.compile("Android\\.loginWithSessionToken\\(\"([^\"]+)\"\\)").matcher(answer);
        assertTrue(answer, token.find());
        ((VETWebAppInterface) shadowOf(web).getJavascriptInterface("Android")).loginWithSessionToken(token.group(1));
        // Signing in with the token is asynchronous, so the wait ends only when the profile screen
        // finishes, and only then are its result code and the user checked.
        AppStart.idleUntil(profile::isFinishing);
        assertEquals(ProfileActivity.LOGIN_OK, shadowOf(profile).getResultCode());
        assertTrue(User.getInstance().isUserLoggedIn());
        assertEquals("Ana Exemplo", User.getInstance().getFullName());

        // Back on the disease page, signed in: its content opens.
        ContentTaps.tap(disease, "Introdução");
        assertEquals(DiseaseDetailContentActivity.class.getName(), ContentTaps.started().getComponent().getClassName());
    }

    @Test
    public void profileScreenOffersSignInAndSignUp() throws Exception {
        Activity screen = AppStart.start(ListProfileActivity.createIntent(RuntimeEnvironment.getApplication()));
        assertTrue(AppStart.texts(screen).containsAll(java.util.List.of("Perfil", "Entrar", "Cadastrar")));
        ContentTaps.tap(screen, "Cadastrar");
        Intent signUp = ContentTaps.started();
        assertEquals(ProfileActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("cadastro", signUp.getStringExtra("arg_view_type"));
    }
}
