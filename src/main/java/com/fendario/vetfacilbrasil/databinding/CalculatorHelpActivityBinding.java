/*
 * Binds a LinearLayout-rooted layout holding two TextViews, help_name_text and
 * help_description_text, and exposes them as fields. inflate creates the view tree and delegates
 * to bind. bind looks up the description first and then the name, throwing a NullPointerException
 * with the missing view's resource name if either is absent. The binding is built only once both
 * are found.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class CalculatorHelpActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView helpDescriptionText;

    @NonNull
    public final TextView helpNameText;

    private CalculatorHelpActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView helpDescriptionText, @NonNull TextView helpNameText) {
        this.rootView = rootView;
        this.helpDescriptionText = helpDescriptionText;
        this.helpNameText = helpNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalculatorHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalculatorHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so that the returned view is the layout root that bind needs.
        // Attachment happens afterwards if requested.
        View root = inflater.inflate(R.layout.calculator_help_activity, parent, false);
        // When attachToParent is true, a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalculatorHelpActivityBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks out of this block, leaving id as that view's
        // id. For example, if help_description_text is absent, the name lookup never runs.
        missingId: {
            id = R.id.help_description_text;
            TextView helpDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (helpDescriptionText == null) {
                break missingId;
            }

            id = R.id.help_name_text;
            TextView helpNameText = ViewBindings.findChildViewById(rootView, id);
            if (helpNameText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new CalculatorHelpActivityBinding((LinearLayout) rootView, helpDescriptionText,
                    helpNameText);
        }
        // This resolves the failing id into its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
