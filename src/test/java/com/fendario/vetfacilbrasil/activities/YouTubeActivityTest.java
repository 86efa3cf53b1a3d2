package com.fendario.vetfacilbrasil.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A YouTube link (as VETUrlManager opens it) plays its video from the second its t= names. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeActivityTest {
    @Test
    public void videoStartsAtTheSecondsOfItsLink() throws Exception {
        Activity player = readyPlayer("https://www.youtube.com/watch?v=abc123&t=90s");
        WebView web = ContentTaps.webView(player.getWindow().getDecorView());
        assertEquals("javascript:loadVideo('abc123',90.0)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void linkWithoutAVideoParameterDoesNotCrashThePlayer() throws Exception {
        // A short link (the app treats youtu.be as YouTube) carries no v= parameter.
        Activity player = readyPlayer("https://youtu.be/abc123");
        assertFalse(player.isFinishing());
    }

    /** Opens the player on the link and lets its page report ready. */
    private static Activity readyPlayer(String link) throws Exception {
        AppStart.freshProcessOnline();
        Activity player = AppStart.start(YouTubeActivity.createIntent(RuntimeEnvironment.getApplication(), Uri.parse(link)));
        // The player waits for the network before it loads its page.
        ConnectivityManager connectivity = player.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        AppStart.idle();
        WebView web = ContentTaps.webView(player.getWindow().getDecorView());
        // The player page tells the app it is ready, as the YouTube iframe API does.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        AppStart.idle();
        return player;
    }
}
