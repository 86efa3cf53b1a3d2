/*
 * Binds a LinearLayout-rooted layout containing a single RecyclerView, calculator_list. The
 * inflate overloads create the hierarchy and pass the root to bind. bind resolves that one child
 * by id and throws a NullPointerException naming it if it is absent; otherwise it returns a
 * binding holding the root and the list.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class CalculatorListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView calculatorList;

    private CalculatorListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView calculatorList) {
        this.rootView = rootView;
        this.calculatorList = calculatorList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalculatorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalculatorListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind gets the layout root; the parent only
        // contributes layout params.
        View root = inflater.inflate(R.layout.calculator_list, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalculatorListBinding bind(@NonNull View rootView) {
        // With only one child to find, bind uses a plain if in place of a labelled block.
        int id = R.id.calculator_list;
        RecyclerView calculatorList = ViewBindings.findChildViewById(rootView, id);
        if (calculatorList == null) {
            // The numeric id becomes a readable resource name for the exception message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a LinearLayout; any other root type throws a
        // ClassCastException here.
        return new CalculatorListBinding((LinearLayout) rootView, calculatorList);
    }
}
