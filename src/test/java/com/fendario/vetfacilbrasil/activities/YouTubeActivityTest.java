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
        AppStart.freshProcessOnline();
        Activity player = AppStart.start(YouTubeActivity.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("https://www.youtube.com/watch?v=abc123&t=90s")));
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
        assertEquals("javascript:loadVideo('abc123',90.0)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void linkWithoutAVideoParameterDoesNotCrashThePlayer() throws Exception {
        AppStart.freshProcessOnline();
        // A short link (the app treats youtu.be as YouTube) carries no v= parameter.
        Activity player = AppStart.start(YouTubeActivity.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("https://youtu.be/abc123")));
        ConnectivityManager connectivity = player.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        AppStart.idle();
        WebView web = ContentTaps.webView(player.getWindow().getDecorView());
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        AppStart.idle();
        assertFalse(player.isFinishing());
    }
}
