/*
 * Binds a small ConstraintLayout-rooted layout with two FrameLayouts, barFixed and barPercent, and
 * a TextView named number. The inflate overloads create the hierarchy and call bind. bind resolves
 * the three children by id and constructs the binding only when all of them are present. A missing
 * child makes bind throw a NullPointerException that names the id.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class BarRateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout barFixed;

    @NonNull
    public final FrameLayout barPercent;

    @NonNull
    public final TextView number;

    private BarRateBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout barFixed,
            @NonNull FrameLayout barPercent, @NonNull TextView number) {
        this.rootView = rootView;
        this.barFixed = barFixed;
        this.barPercent = barPercent;
        this.number = number;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which is the view bind
        // expects. The optional addView call follows.
        View root = inflater.inflate(R.layout.bar_rate, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarRateBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as barFixed, barPercent, then number. A null result breaks out with id still
        // holding that view's id.
        missingId: {
            id = R.id.barFixed;
            FrameLayout barFixed = ViewBindings.findChildViewById(rootView, id);
            if (barFixed == null) {
                break missingId;
            }

            id = R.id.barPercent;
            FrameLayout barPercent = ViewBindings.findChildViewById(rootView, id);
            if (barPercent == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with a different root type fails
            // here with a ClassCastException.
            return new BarRateBinding((ConstraintLayout) rootView, barFixed, barPercent, number);
        }
        // This converts the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
