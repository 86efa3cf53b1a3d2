/*
 * Follows a campaign link from the URL manager into the in-app browser. Opening the URL data must
 * start BannerWebViewActivity with the URL as its extra. The started screen must show the title
 * and load that URL. Its WebViewClient must intercept an app-scheme link and open the product that
 * the link names.
 */
package com.fendario.vetfacilbrasil.home;

import static com.fendario.vetfacilbrasil.ContentTaps.assertOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.products.NewProductDetailActivity;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A campaign's web page opens inside the app (VETUrlManager), and its links to app content open their screens. */
@RunWith(RobolectricTestRunner.class)
public class BannerWebViewActivityTest {
    @Test
    public void campaignPageLoadsAndItsAppLinksOpenTheirScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.freshProcessOnline();
        // The example content is loaded first, because the screen opened at the end is the product
        // detail for its item 101.
        AppStart.loadExampleContent();
        VETUrlData urlData = VETUrlData.Companion.createWithContentURL(Uri.parse("https://campanha.example/lancamento"));
        urlData.setTitle("Lançamento");
        VETUrlManager.openUrlData(urlData, app, "Home", "1", "Campanha");
        // The started intent must match this activity and URL extra; the returned intent is what
        // starts the screen below.
        Intent page = assertOpened(new Intent(app, BannerWebViewActivity.class)
                .putExtra(BannerWebViewActivity.ARG_CAMPAIGN_URL, "https://campanha.example/lancamento"));

        Activity activity = AppStart.start(page);
        assertTrue(AppStart.texts(activity).contains("Lançamento"));
        WebView web = ContentTaps.webView(activity.getWindow().getDecorView());
        assertEquals("https://campanha.example/lancamento", shadowOf(web).getLastLoadedUrl());
        // True means the client handled the link itself instead of letting the WebView load it;
        // the item id in the link picks the product detail that opens.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("vetsmart://app/item?itemId=101")));
        assertOpened(NewProductDetailActivity.Companion.createIntent(app, 101));
    }

    /**
     * Builds a request for the given URL as a main-frame GET made by a gesture, with no redirect
     * and no headers, to pass straight to the page's client.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
