/*
 * Binds a LinearLayout-rooted layout that holds a WebView, a FrameLayout error view and a reload
 * button. inflate delegates to bind, which finds the button, the error view and the WebView by id
 * in that order. bind also stores the root a second time in the public rootView field. A missing
 * child stops bind with a NullPointerException naming that child's id, so a returned binding
 * always has all four views.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class BannerWebviewActivityBinding implements ViewBinding {
    /**
     * getRoot returns this field, which is the same LinearLayout object as the public rootView
     * field.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button btnReload;

    @NonNull
    public final FrameLayout errorView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    private BannerWebviewActivityBinding(@NonNull LinearLayout root, @NonNull Button btnReload,
            @NonNull FrameLayout errorView, @NonNull LinearLayout rootView,
            @NonNull WebView webView) {
        this.root = root;
        this.btnReload = btnReload;
        this.errorView = errorView;
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false so that bind receives the layout root.
        // Attaching to the parent is handled separately below.
        View root = inflater.inflate(R.layout.banner_webview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerWebviewActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block funnels every failed lookup to one throw, with id left at the failing
        // view's id.
        missingId: {
            id = R.id.btnReload;
            Button btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            id = R.id.error_view;
            FrameLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // The root view is reused as the rootView field instead of being looked up. Because of
            // that, only three of the four fields can trigger the missing-id error.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new BannerWebviewActivityBinding((LinearLayout) rootView, btnReload, errorView,
                    rootView_, webView);
        }
        // Only a break reaches this line. The id of the view that was not found becomes a readable
        // resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
