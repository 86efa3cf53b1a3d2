/*
 * Shows the account pages site in a WebView and reports what the user did there back to the
 * calling activity as a result code. onCreate builds the start URL from the setting
 * account_pages_url, the view type's raw value and query parameters for device, app, installation,
 * push state, tab and session token. setupWebViewAndLoadURL then configures the WebView, wipes
 * stored web data when no user is logged in, shows a progress dialog and starts the load. The page
 * calls back through the JavaScript bridge registered as "Android", and its listener sets
 * LOGIN_OK, UPDATE_USER or CANCELED. UriWebViewClient decides which navigations stay inside the
 * app and turns load errors into error views and tracked reports, while UriChromeClient adds and
 * removes a popup WebView in the same container.
 */
package com.fendario.vetfacilbrasil.profiles;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.fendario.BSNetwork;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.VETErrorCheck;
import com.fendario.vetfacilbrasil.common.VETWebAppInterface;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.config.VETException;
import com.fendario.vetfacilbrasil.config.VETExceptionCode;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.push.VETPushNotificationManager;
import com.fendario.vetfacilbrasil.ui.SimpleToolbar;
import com.fendario.vetfacilbrasil.user.User;
import com.parse.ParseInstallation;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expects to be started through createIntent so that the title, view type and tab extras are
 * present; without extras it loads about:blank.
 */
public class ProfileActivity extends DefaultActivity {
    private static final String TAG = ProfileActivity.class.getSimpleName();

    /**
     * Result codes passed to setResult. LOGIN_OK has the same value, -1, as Activity.RESULT_OK, so
     * a caller that only checks RESULT_OK treats a login as success.
     */
    public static final int LOGIN_OK = -1;
    public static final int UPDATE_USER = -2;
    public static final int CANCELED = -3;

    /**
     * Defaults used when the extras are missing or their raw values do not resolve to a known
     * type.
     */
    private ProfileViewType currentViewType = ProfileViewType.Login;
    private ProfileTabViewType currentTabViewType = ProfileTabViewType.None;

    /**
     * Shown in setupWebViewAndLoadURL and dismissed by the first onPageStarted.
     */
    private ProgressDialog pd;

    private WebView mWebview;
    /**
     * Holds the most recent window opened by the page; it is created in onCreateWindow and dropped
     * in onCloseWindow or when a navigation reaches the account host.
     */
    private WebView mWebviewPop;
    private FrameLayout mContainer;
    /**
     * Application context, assigned only at the end of onCreate; onCreateWindow and the network
     * check in onReceivedError read it.
     */
    private Context mContext;

    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_VIEW_TYPE = "arg_view_type";
    private static final String ARG_TAB_VIEW_TYPE = "arg_tab_view_type";

    // The account site and its host, from the setting account_pages_url.
    private String baseProfileURL2021;
    /**
     * Compared against each navigation's host in shouldOverrideUrlLoading to decide what loads
     * in-app.
     */
    private String baseProfileURL2021Host;

    /**
     * Verbose error texts gathered by onReceivedError. They are read only when a login succeeds
     * and are never cleared.
     */
    private final ArrayList<String> webViewErrorMessages = new ArrayList<>();

    /**
     * Returns the text "true" or "false" because the value is appended to the URL and also
     * inserted into a JavaScript call, where it becomes a boolean literal.
     */
    private String isPushEnabled() {
        return VETPushNotificationManager.Companion.isPushNotificationEnabled() ? "true" : "false";
    }

    /**
     * Stores enum raw values rather than the enums themselves; onCreate turns them back into enums
     * with loadFromRawValue.
     */
    public static Intent createIntent(Context packageContext, String title, ProfileViewType viewType, ProfileTabViewType tabViewType) {
        Intent intent = new Intent(packageContext, ProfileActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_VIEW_TYPE, viewType.getRawValue());
        intent.putExtra(ARG_TAB_VIEW_TYPE, tabViewType.getRawValue());
        return intent;
    }

    /**
     * Bridge exposed to the page's JavaScript; the page triggers these listener methods through
     * it, both in the main view and in any popup.
     */
    private final VETWebAppInterface vetWebAppInterface = new VETWebAppInterface(new VETWebAppInterface.OnLoginListener() {
        @Override
        public void onLoginWithSessionToken() {
            Intent intent = new Intent();
            setResult(LOGIN_OK, intent);

            // Any load errors seen before the login succeeded are joined with "; " and tracked as
            // one report, so failures on the way to a working login are not lost.
            if (!webViewErrorMessages.isEmpty()) {
                String webErrorMessage = String.join("; ", webViewErrorMessages);
                VETException error = new VETException(VETExceptionCode.AndroidException);
                VETErrorCheck.Companion.trackModelError(error, "OnLoginWithSessionToken: OK", webErrorMessage, "ProfileActivity.java", 128, "vetWebAppInterface");
            }

            finish();
        }

        @Override
        public void updateUser() {
            // Sets the result without finishing, so the user stays on the page; a later login or
            // close replaces this result.
            Intent intent = new Intent();
            setResult(UPDATE_USER, intent);
        }

        @Override
        public void closeWebView() {
            // The page asked to close: the caller gets CANCELED. A system back press would instead
            // leave whatever result was last set.
            BSLog.v(TAG,"closeWebView()");
            Intent intent = new Intent();
            setResult(CANCELED, intent);
            finish();
        }
    },this);


    /**
     * mWebview is assigned inside the argument of setAcceptThirdPartyCookies, so that call must
     * stay ahead of every other use of mWebview in this method.
     */
    private void setupWebViewAndLoadURL(String url) {

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(mWebview = findViewById(R.id.webview), true);
        mContainer = findViewById(R.id.webview_frame);

        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        mWebview.setWebViewClient(new UriWebViewClient());
        mWebview.setWebChromeClient(new UriChromeClient());
        // The same bridge object is registered again on each popup in onCreateWindow.
        mWebview.addJavascriptInterface(vetWebAppInterface, "Android");

        // Usuário não logado: limpa cache, cookies e dados salvos do WebView
        boolean isUserLoggedIn = User.getInstance().isUserLoggedIn();
        // Without a logged-in user, history, form data, HTTP cache, cookies, web storage and saved
        // HTTP auth are all wiped, and caching is turned off. This keeps the login page from
        // showing a previous user's session. clearCache with 0 days removes every file in the app
        // cache directory whose modification time is before now.
        if (!isUserLoggedIn) {
            mWebview.clearHistory();
            mWebview.clearFormData();
            mWebview.clearCache(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            clearCache(this, 0);
            CookieManager.getInstance().removeAllCookies(null);
            WebStorage webStorage = WebStorage.getInstance();
            webStorage.deleteAllData();
            WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(this);
            webViewDatabase.clearFormData();
            webViewDatabase.clearHttpAuthUsernamePassword();
        }

        // Indeterminate spinner with no title; it stays up until the first onPageStarted.
        boolean pbIndeterminate = true;
        pd = ProgressDialog.show(this, "", "Carregando…", pbIndeterminate);

        // Reached when there were no extras. The WebView is still set up so that onResume can call
        // evaluateJavascript on it.
        if (url == null)
            url = "about:blank";
        mWebview.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The host is parsed once here and reused for every navigation check.
        baseProfileURL2021 = getString(R.string.account_pages_url);
        baseProfileURL2021Host = Uri.parse(baseProfileURL2021).getHost();

        readArgsTrackerParameters();
        // Falls back to the profile content for tracking when the caller passed no tracker
        // content.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Profile;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        Bundle extras = getIntent().getExtras();

        String url = null;

        if (extras != null) {
            String urlWebView;

            SimpleToolbar toolbar = findViewById(R.id.toolbar);

            // An empty or missing title hides the toolbar instead of showing a blank bar.
            String title = extras.getString(ARG_TITLE, "");
            if (title.isEmpty()) {
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setTitle(title);
            }


            String viewType = extras.getString(ARG_VIEW_TYPE);
            if (viewType != null) {
                // A raw value that does not resolve, returning null, falls back to Login, so the
                // URL always has a valid path.
                ProfileViewType profileViewType = ProfileViewType.Companion.loadFromRawValue(viewType);
                currentViewType = (profileViewType == null) ? ProfileViewType.Login : profileViewType;
            }


            String tabViewType = extras.getString(ARG_TAB_VIEW_TYPE);
            if (tabViewType != null) {
                ProfileTabViewType profileTabViewType = ProfileTabViewType.Companion.loadFromRawValue(tabViewType);
                currentTabViewType = (profileTabViewType == null) ? ProfileTabViewType.None : profileTabViewType;
            }


            // The URL takes the form base + view raw value + "?device=android&app=<type>" and then
            // optionally "&installationId=<id>", followed by "&pushEnabled=<bool>" and for
            // non-LoginV2 views "&tab=<tab>" and a token parameter. Any parameter whose value is
            // missing is skipped.
            urlWebView = baseProfileURL2021;
            urlWebView += this.currentViewType.getRawValue();

            urlWebView += "?device=android&app=" + VETAppControl.getAppContentType();

            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            if (installation != null) {
                String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
                if (installationId != null) {
                    urlWebView += "&installationId=" + installationId;
                }
            }

            urlWebView += "&pushEnabled=" + this.isPushEnabled();


            // LoginV2 gets neither the tab nor the session token.
            if (this.currentViewType != ProfileViewType.LoginV2) {
                if (!TextUtils.isEmpty(this.currentTabViewType.getRawValue()))
                    urlWebView += "&tab=" + this.currentTabViewType.getRawValue();

                // A non-empty token is sent as token for a regular user and as anonymous_token for
                // an anonymous one.
                if (User.getInstance().getSessionToken() != null && !(TextUtils.isEmpty(User.getInstance().getSessionToken()))) {
                    if (!User.getInstance().isAnonymousUser())
                        urlWebView += "&token=" + User.getInstance().getSessionToken();
                    else
                        urlWebView += "&anonymous_token=" + User.getInstance().getSessionToken();
                }
            }

            url = urlWebView;

            // O token de sessão não vai para o log
            BSLog.v(TAG, "Profile URL: " + url.replaceAll("token=[^&]*", "token=***"));

        }

        this.setupWebViewAndLoadURL(url);

        mContext = getApplicationContext();
    }

    /**
     * Used both by the main WebView and by every popup, so the rules below apply to both.
     */
    private class UriWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The host stays null if reading it fails or the URL has none, such as about:blank;
            // such requests fall through to the external intent.
            String host = null;
            try {
                host = request.getUrl().getHost();
            } catch (Exception ignored) {
            }

            // A navigation to the account host first removes any popup, so the user returns to the
            // main view. Returning false lets the WebView load the URL itself.
            if (host != null && host.equals(baseProfileURL2021Host)) {
                if (mWebviewPop != null) {
                    mWebviewPop.setVisibility(View.GONE);
                    mContainer.removeView(mWebviewPop);
                    mWebviewPop = null;
                }
                return false;
            } else if (host != null && host.equals("m.facebook.com")) {
                return false;
            }

            // Every other host is handed to whatever app handles ACTION_VIEW. If no app can open
            // it, the exception is swallowed, and true still stops the WebView from loading the
            // URL.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                startActivity(intent);
            } catch (Exception ignored) {
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On any certificate error the load is cancelled, and no error view is shown for it.
            Log.d("onReceivedSslError", "onReceivedSslError");
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // Two texts are built from the same data. The first is one line with " — " separators
            // and goes to tracking. The second uses newline separators and is shown to the user
            // and kept for the login report. For example, a non-redirect request to u with code c
            // and description d gives "request.url: u — request.isRedirect: No — error.errorCode:
            // c — error.description: d".
            String requestPrepareString = "";
            String requestPrepareVerbose = "";

            if (request != null) {
                if (request.getUrl() != null) {
                    // Both strings are still empty at this point, so no separator is added before
                    // the URL.
                    requestPrepareString += (!TextUtils.isEmpty(requestPrepareString)) ? " — " : "";
                    requestPrepareString += "request.url: " + request.getUrl().toString();

                    requestPrepareVerbose += (!TextUtils.isEmpty(requestPrepareVerbose)) ? "\n— " : "";
                    requestPrepareVerbose += "url: " + request.getUrl().toString();
                }

                if (!TextUtils.isEmpty(requestPrepareString)) {
                    requestPrepareString += " — ";
                }
                requestPrepareString += "request.isRedirect: " + (request.isRedirect() ? "Yes" : "No");

                if (!TextUtils.isEmpty(requestPrepareVerbose)) {
                    requestPrepareVerbose += "\n— ";
                }
                requestPrepareVerbose += "isRedirect: " + (request.isRedirect() ? "Yes" : "No");
            }

            if (error != null) {
                if (!TextUtils.isEmpty(requestPrepareString)) {
                    requestPrepareString += " — ";
                }
                requestPrepareString += "error.errorCode: " + error.getErrorCode();

                if (!TextUtils.isEmpty(requestPrepareVerbose)) {
                    requestPrepareVerbose += "\n— ";
                }
                requestPrepareVerbose += "code: " + error.getErrorCode();

                if (error.getDescription() != null) {
                    if (!TextUtils.isEmpty(requestPrepareString)) {
                        requestPrepareString += " — ";
                    }
                    requestPrepareString += "error.description: " + error.getDescription();

                    if (!TextUtils.isEmpty(requestPrepareVerbose)) {
                        requestPrepareVerbose += "\n— ";
                    }
                    requestPrepareVerbose += "description: " + error.getDescription();
                }
            }

            // Tracked for every failed request, including subresources, before any UI decision is
            // made.
            VETException errorPrepareModelClass = new VETException(VETExceptionCode.AndroidException);
            VETErrorCheck.Companion.trackModelError(errorPrepareModelClass, "ProfileActivity", requestPrepareString, "ProfileActivity.java", 425, "onReceivedError");

            String errorMessage = "Ocorreu um erro, tente novamente mais tarde.";
            String errorViewServerText;

            View myErrorView = findViewById(R.id.error_view);
            View myErrorViewServer = findViewById(R.id.error_viewServer);
            TextView textView = findViewById(R.id.errorText);

            // With a network, only failures of URLs on the main domain show the server error view
            // with the app version and details; other failures are only tracked. Without a
            // network, the generic error view is shown whatever the URL.
            if (BSNetwork.Companion.isNetworkAvailable(mContext)) {
                if (request != null && request.getUrl() != null) {
                    String urlError = request.getUrl().toString();

                    if (isMainURLVetsmart(urlError)) {
                        myErrorViewServer.setVisibility(View.VISIBLE);

                        String appVersion = String.format("[Versão %s (%s)]", VETAppControl.getAppVersionName(), VETAppControl.getAppVersionCode());
                        if (TextUtils.isEmpty(requestPrepareVerbose)) {
                            errorViewServerText = errorMessage + " " + appVersion;
                            textView.setText(errorViewServerText);
                        } else {
                            errorViewServerText = errorMessage + " " + appVersion + "\n\nFavor entrar em contato, via e-mail (contato@servico.example), com um printscreen deste erro:\n\n" + requestPrepareVerbose;
                            textView.setText(errorViewServerText);
                        }
                    } else {
                        VETErrorCheck.Companion.trackModelError(errorPrepareModelClass, "ProfileActivity", "Não mostrou error_viewServer para a url: " + request.getUrl().toString(), "ProfileActivity.java", 440, "onReceivedError");
                    }
                }
            } else {
                myErrorView.setVisibility(View.VISIBLE);
            }

            // Kept so that a later successful login can report what went wrong before it.
            if (!TextUtils.isEmpty(requestPrepareVerbose))
                webViewErrorMessages.add(requestPrepareVerbose);

            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

        }
    }

    class UriChromeClient extends WebChromeClient {

        /**
         * Builds a popup WebView with JavaScript, DOM storage and the bridge, adds it full-size
         * over the main view in mContainer, and passes it back through the transport message so
         * the page's new window loads into it. Returning true tells the WebView that the window
         * was created.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {

            mWebviewPop = new WebView(mContext);
            mWebviewPop.setVerticalScrollBarEnabled(false);
            mWebviewPop.setHorizontalScrollBarEnabled(false);
            mWebviewPop.setWebViewClient(new UriWebViewClient());
            mWebviewPop.getSettings().setJavaScriptEnabled(true);
            mWebviewPop.getSettings().setDatabaseEnabled(true);
            mWebviewPop.getSettings().setDomStorageEnabled(true);
            mWebviewPop.getSettings().setSavePassword(false);
            mWebviewPop.addJavascriptInterface(vetWebAppInterface, "Android");
            mWebviewPop.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mContainer.addView(mWebviewPop);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mWebviewPop);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            Log.d("onCloseWindow", "called");
            if (mWebviewPop != null) {
                mWebviewPop.setVisibility(View.GONE);
                mContainer.removeView(mWebviewPop);
                mWebviewPop = null;
            }
        }

    }

    /**
     * Runs on every return to this screen, so the page learns about push permission changes made
     * in system settings while the user was away.
     */
    protected void onResume() {
        super.onResume();
        this.logPageView();

        this.refreshPushNotificationStatus();
    }

    //region Refresh push notification status

    private void refreshPushNotificationStatus() {
        // Produces a call such as "refreshPushEnabled(true);" in the current document; the result
        // value is discarded.
        this.mWebview.evaluateJavascript("refreshPushEnabled(" + this.isPushEnabled() + ");", value -> {
        });
    }
    //endregion

    //region Clear Cache
    private static int clearCacheFolder(final File dir, final int numDays) {

        int deletedFiles = 0;
        try {
            if (dir != null && dir.isDirectory()) {
                // listFiles returns null on an I/O error; the folder is then skipped with a count
                // of 0.
                if (dir.listFiles() == null) return deletedFiles;
                for (File child : dir.listFiles()) {
                    //first delete subdirectories recursively
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }

                    //then delete the files and subdirectories in this dir
                    //only empty directories can be deleted, so subdirs have been done first
                    long diff = new Date().getTime() - child.lastModified();

                    if (diff > numDays * 24L * 60 * 60 * 1000) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.format("Failed to clean the cache, error %s", e.getMessage()));
        }
        return deletedFiles;
    }

    /*
     * Delete the files older than numDays days from the application cache
     * 0 means all files.
     */
    public static void clearCache(final Context context, final int numDays) {
        // Only logs before and after the prune; the deleted count is not returned to the caller.
        BSLog.v(TAG, "Starting cache prune, deleting files older than " + numDays + " days");
        int numDeletedFiles = clearCacheFolder(context.getCacheDir(), numDays);
        BSLog.v(TAG, "Cache pruning completed, " + numDeletedFiles + " files deleted");
    }
    //endregion

    //region Verifica se a URL pertence ao domínio principal
    private boolean isMainURLVetsmart(String url) {
        // http:// ou https://, incluindo subdomínios
        Pattern p = Pattern.compile("^http[s]?://[a-zA-Z0-9.-]*\\.?servico\\.example.*");
        Matcher m = p.matcher(url);
        return m.matches();
    }
    //endregion
}
