/*
 * Sends this WebView's link navigations and new-window requests to handleUri instead of following
 * them. handleUri opens internal content URIs inside the app and other URLs in a custom tab. init
 * must be called before use to set the tracker content, the source tag and a listener that is told
 * when a load finishes or fails.
 */
package com.fendario.vetfacilbrasil.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendario.vetfacilbrasil.common.VetSmartCustomTab;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

public class CustomWebView extends WebView {

    VETLogContent contentForTracker;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // JavaScript and multiple-window support let pages call window.open, which reaches
        // onCreateWindow in init.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportMultipleWindows(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    public void init(VETLogContent contentForTracker, String source, OnFinishListener listener) {
        this.contentForTracker = contentForTracker;

        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The requested URL is taken from the first navigation of a temporary window and
                // handed to handleUri; the temporary window never loads anything.
                WebView target = new WebView(view.getContext());
                target.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView popup, WebResourceRequest request) {
                        handleUri(request.getUrl(), source);
                        // Destroying is posted rather than done inside this callback, so the
                        // temporary WebView is not torn down while it is still dispatching the
                        // request.
                        view.post(popup::destroy);
                        return true;
                    }
                });
                // resultMsg carries a WebViewTransport. Handing it the temporary WebView and
                // sending the message lets the new-window navigation go to that view.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(target);
                resultMsg.sendToTarget();
                return true;
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // handleUri always returns true, so this WebView never follows the navigation
                // itself.
                return handleUri(request.getUrl(), source);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload reports errors for any resource request, not only the main page,
                // so the listener can get true for a failed subresource.
                listener.onFinish(true);
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onFinish(false);
            }
        });
    }

    private boolean handleUri(Uri uri, String source) {
        if (VETUrlData.Companion.isInternalContentUri(uri)) {
            // contentForTracker must already be set by init, since its raw value is read here. The
            // detail is always Body.
            VETUrlManager.openUrlData(VETUrlData.Companion.createWithContentURL(uri), getContext(), contentForTracker.getRawValue(), source, VETLogContentDetail.Body.getRawValue());
        } else {
            VetSmartCustomTab.open(getContext(), uri, VETLogContent.Empty.getRawValue());
        }
        return true;
    }

    public interface OnFinishListener {
        void onFinish(Boolean error);
    }
}
