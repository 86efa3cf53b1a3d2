/*
 * Wraps the toolbar layout in a FrameLayout so it can be placed as one view and titled from code;
 * both constructors end in the inflating one.
 */
package com.fendario.vetfacilbrasil.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendario.vetfacilbrasil.databinding.LayoutSimpleToolbarBinding;

/**
 * App bar holding a single toolbar (layout_simple_toolbar); only its title is set from code.
 */
public class SimpleToolbar extends FrameLayout {

    private final LayoutSimpleToolbarBinding binding;

    public SimpleToolbar(@NonNull Context context) {
        this(context, null);
    }

    public SimpleToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToParent true adds the inflated views as this view's own children.
        binding = LayoutSimpleToolbarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(String title) {
        binding.mainToolbar.setTitle(title);
    }
}
