/*
 * Holds typed references to the views of a layout whose root is a LinearLayout containing a
 * progress bar, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads create the layout
 * and then hand the new root to bind. A caller with an already inflated view can call bind
 * directly. bind looks up the three children by id and builds the binding only if every one is
 * found; otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ActivityToolbarRecyclerviewRefreshBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private ActivityToolbarRecyclerviewRefreshBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityToolbarRecyclerviewRefreshBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityToolbarRecyclerviewRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false so that inflate returns the layout's own
        // root rather than the parent. That root is what bind must receive, while the parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_toolbar_recyclerview_refresh, parent, false);
        // When attachToParent is true the parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityToolbarRecyclerviewRefreshBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path, and id
        // still holds the id that failed. For example, if recycler_view is absent, id equals
        // R.id.recycler_view when the break happens, so the message names that view.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The cast requires the root of the bound view to be a LinearLayout; any other root
            // type raises a ClassCastException here.
            return new ActivityToolbarRecyclerviewRefreshBinding((LinearLayout) rootView,
                    progressBar, recyclerView, swipeRefresh);
        }
        // This point is reached only through a break. It turns the numeric id into its full
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
