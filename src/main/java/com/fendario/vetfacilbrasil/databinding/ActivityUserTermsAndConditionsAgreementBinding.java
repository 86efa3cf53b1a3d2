/*
 * Binds the terms-and-conditions layout, whose root is a FrameLayout, and exposes its text labels,
 * buttons, button area and agreement checkbox. inflate creates the hierarchy and passes its root
 * to bind. bind resolves eight child views by id, stopping at the first one that is missing. The
 * root is exposed twice: getRoot returns it through the private root field, and the public
 * rootView field holds the same view. The binding is only constructed once every lookup has
 * succeeded.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ActivityUserTermsAndConditionsAgreementBinding implements ViewBinding {
    /**
     * This is the value getRoot returns. It is the same FrameLayout object that the public
     * rootView field refers to.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView agreeCheckTextView;

    @NonNull
    public final Button agreementButton;

    @NonNull
    public final LinearLayout buttonsArea;

    @NonNull
    public final CheckBox checkAgree;

    @NonNull
    public final TextView privacyPolicyButton;

    /**
     * This is not a child lookup: bind fills it with the root view itself, cast to FrameLayout.
     * Callers can therefore reach the root either here or through getRoot.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView termsOfUseButton;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView topTextLabel;

    private ActivityUserTermsAndConditionsAgreementBinding(@NonNull FrameLayout root,
            @NonNull TextView agreeCheckTextView, @NonNull Button agreementButton,
            @NonNull LinearLayout buttonsArea, @NonNull CheckBox checkAgree,
            @NonNull TextView privacyPolicyButton, @NonNull FrameLayout rootView,
            @NonNull TextView termsOfUseButton, @NonNull TextView titleLabel,
            @NonNull TextView topTextLabel) {
        this.root = root;
        this.agreeCheckTextView = agreeCheckTextView;
        this.agreementButton = agreementButton;
        this.buttonsArea = buttonsArea;
        this.checkAgree = checkAgree;
        this.privacyPolicyButton = privacyPolicyButton;
        this.rootView = rootView;
        this.termsOfUseButton = termsOfUseButton;
        this.titleLabel = titleLabel;
        this.topTextLabel = topTextLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUserTermsAndConditionsAgreementBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserTermsAndConditionsAgreementBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false guarantees that bind gets the layout's root and not the
        // parent. Passing parent still lets its layout params apply.
        View root = inflater.inflate(R.layout.activity_user_terms_and_conditions_agreement, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserTermsAndConditionsAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Eight ids are checked in declaration order. Whichever lookup first returns null leaves
        // its id in id for the error message below. For example, if checkAgree is missing, the
        // three lookups before it have already succeeded and id ends as R.id.checkAgree.
        missingId: {
            id = R.id.agreeCheckTextView;
            TextView agreeCheckTextView = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckTextView == null) {
                break missingId;
            }

            id = R.id.agreement_button;
            Button agreementButton = ViewBindings.findChildViewById(rootView, id);
            if (agreementButton == null) {
                break missingId;
            }

            id = R.id.buttons_area;
            LinearLayout buttonsArea = ViewBindings.findChildViewById(rootView, id);
            if (buttonsArea == null) {
                break missingId;
            }

            id = R.id.checkAgree;
            CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
            if (checkAgree == null) {
                break missingId;
            }

            id = R.id.privacy_policy_button;
            TextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            // This step needs no lookup because the rootView field is the root itself. The cast
            // fails at once if the layout root is not a FrameLayout, before the remaining ids are
            // checked.
            FrameLayout rootView_ = (FrameLayout) rootView;

            id = R.id.terms_of_use_button;
            TextView termsOfUseButton = ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseButton == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.top_text_label;
            TextView topTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (topTextLabel == null) {
                break missingId;
            }

            // The first argument and rootView_ are the same object, cast twice. They fill the root
            // and rootView fields with one view.
            return new ActivityUserTermsAndConditionsAgreementBinding((FrameLayout) rootView,
                    agreeCheckTextView, agreementButton, buttonsArea, checkAgree,
                    privacyPolicyButton, rootView_, termsOfUseButton, titleLabel, topTextLabel);
        }
        // This resolves the failing id to its resource name so the exception identifies which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
