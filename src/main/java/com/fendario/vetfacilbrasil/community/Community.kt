/*
 * Shows the community forum inside a Compose web view, with a progress bar while pages load.
 * getUrl builds the start address from the current User state and appends either a logout flag or
 * the session token. rememberWebViewState loads that address, and the remembered client only logs
 * page starts. The web view gets DOM storage and JavaScript when it is created. A bottom progress
 * bar appears whenever the state reports Loading.
 */
package com.fendario.vetfacilbrasil.community

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.user.User
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

@Composable
fun CommunityWebView() {

    // Remembered so every recomposition hands WebView the same client object instead of a new one.
    val webClient = remember {
        object : AccompanistWebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The query string may carry the session token, so it is left out of the log
                Log.d("Accompanist WebView", "Page started loading for ${url?.substringBefore('?')}")
            }
        }
    }

    val state = rememberWebViewState(url = getUrl())
    val loadingState = state.loadingState

    WebView(
        state=state,
        modifier = Modifier.fillMaxSize(),
        onCreated = {webView ->
            webView.settings.domStorageEnabled = true
            webView.settings.javaScriptEnabled = true
        },
        client = webClient
    )

    // Arrangement.Bottom in the full-size column pins the bar to the bottom edge of the screen
    // area.
    if (loadingState is LoadingState.Loading) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            LinearProgressIndicator(
                progress = loadingState.progress,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF00C4B4))
        }
    }

}

private fun getUrl() : String{
    // This base already ends with a query parameter, so each later addition starts with an
    // ampersand.
    var url = "https://forum.clinic-app.example/?device=android&app=${VETAppControl.getAppContentType()}"

    // Logged-out or anonymous users force the community session to log out
    if (!User.getInstance().isUserLoggedIn() || User.getInstance().isAnonymousUser()) {
        url += "&force_logout=true"
        return url
    }

    val token = User.getInstance().sessionToken
    // With no token, the base address is returned with neither a token nor a logout flag.
    if (token == null) {
        return url
    }
    url += "&token=$token"
    return url
}
