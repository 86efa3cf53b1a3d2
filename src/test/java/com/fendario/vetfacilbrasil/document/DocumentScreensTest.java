/*
 * Loads fresh example content before each test. The first test opens a study from the list and
 * checks that DocumentDetailActivity loads the study's HTML address into its WebView. It then
 * checks that the PDF menu action ends in an ACTION_VIEW intent of type application/pdf. The
 * second test passes an item link straight to the URL scheme handler, and the resulting viewer
 * intent must carry a content URI with read permission granted.
 */
package com.fendario.vetfacilbrasil.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.VetSmartURLScheme;
import com.fendario.vetfacilbrasil.explore.EnumExplore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Explore tile "Estudos": the list, a study's page (HTML) and its PDF, downloaded and handed to a PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class DocumentScreensTest {
    /**
     * Runs before each test, so both start from the same process and database.
     */
    @Before
    public void content() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
    }

    @Test
    public void listOpensTheStudyPageWhosePdfOpensInAViewer() throws Exception {
        Activity list = AppStart.start(EnumExplore.Documents.getIntent());
        assertTrue(AppStart.texts(list).containsAll(java.util.List.of("Estudo Exemplo: eficácia", "Estudo Exemplo em PDF")));
        ContentTaps.tap(list, "Estudo Exemplo: eficácia");
        // The intent is checked before it is started, so a wrong target fails on its class name
        // instead of on a later lookup.
        Intent page = ContentTaps.started();
        assertEquals(DocumentDetailActivity.class.getName(), page.getComponent().getClassName());

        Activity detail = AppStart.start(page);
        WebView html = detail.findViewById(R.id.web_view);
        // Only the address handed to the WebView is compared; no page content is loaded or
        // checked.
        assertEquals("https://docs.example/estudo-exemplo.html", shadowOf(html).getLastLoadedUrl());
        shadowOf(detail).clickMenuItem(R.id.action_pdf);
        // The PDF is fetched in the background, so the test idles until a started activity is
        // queued; peeking leaves that intent in place for ContentTaps.started() to take.
        AppStart.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent viewer = ContentTaps.started();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // Only the file name at the end is fixed, so the folder the PDF is saved to can change
        // without breaking this.
        assertTrue(viewer.getData().toString().endsWith("/estudo-exemplo.pdf"));
    }

    @Test
    public void aDocumentLinkInAProtocolHandsThePdfToAViewerAsAGrantedContentUri() throws Exception {
        Activity screen = AppStart.start(EnumExplore.Documents.getIntent());
        // The link is opened with the list screen as its context, with no tap involved; item 401
        // must resolve to a document in the example content.
        VetSmartURLScheme.openUriFromContextWithLog(Uri.parse("vetsmart://app/item?itemId=401"), screen, false, "Via Protocolo", "Protocolo");
        Intent viewer = ContentTaps.started();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content", viewer.getData().getScheme());
        // A viewer can read a content URI only if the intent grants it, which is what this flag
        // check covers.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
