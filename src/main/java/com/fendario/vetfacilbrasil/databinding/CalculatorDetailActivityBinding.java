/*
 * Binds a layout whose only exposed view is its root LinearLayout, published both through getRoot
 * and as calculatorDetailContainer. inflate creates the layout and calls bind, which performs no
 * child lookups.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendario.vetfacilbrasil.R;

public final class CalculatorDetailActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field holds the same object as rootView, because bind passes the root in for both.
     */
    @NonNull
    public final LinearLayout calculatorDetailContainer;

    private CalculatorDetailActivityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout calculatorDetailContainer) {
        this.rootView = rootView;
        this.calculatorDetailContainer = calculatorDetailContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalculatorDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalculatorDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.calculator_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalculatorDetailActivityBinding bind(@NonNull View rootView) {
        // An explicit null check stands in for the lookup failures the other bind methods have. It
        // raises a NullPointerException whose message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The container is the root itself, cast to LinearLayout. The cast fails if the layout
        // root is some other type.
        LinearLayout calculatorDetailContainer = (LinearLayout) rootView;

        return new CalculatorDetailActivityBinding((LinearLayout) rootView,
                calculatorDetailContainer);
    }
}
