/*
 * Wraps a LinearLayout-rooted layout made of a Toolbar, a TabLayout and a ViewPager, exposing each
 * as a final field. The inflate overloads build the view hierarchy and delegate to bind, which
 * resolves the three children by id in a fixed order. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so a binding object always has all three
 * fields set.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fendario.vetfacilbrasil.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityToolbarTabbarViewpagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar mainToolbar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewpager;

    private ActivityToolbarTabbarViewpagerBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar mainToolbar, @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.mainToolbar = mainToolbar;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityToolbarTabbarViewpagerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityToolbarTabbarViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is the layout root. Attaching, if
        // requested, happens in a separate step afterwards.
        View root = inflater.inflate(R.layout.activity_toolbar_tabbar_viewpager, parent, false);
        // If attachToParent is true, parent must be non-null for the addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityToolbarTabbarViewpagerBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in this order: main_toolbar, tabs, viewpager. The first lookup that
        // returns null breaks out with id still set to that view's id.
        missingId: {
            id = R.id.main_toolbar;
            Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbar == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new ActivityToolbarTabbarViewpagerBinding((LinearLayout) rootView, mainToolbar,
                    tabs, viewpager);
        }
        // The label and the local variable share the name missingId but are separate things. This
        // one holds the resource name resolved from whichever id failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
