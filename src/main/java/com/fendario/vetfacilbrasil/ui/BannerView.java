/*
 * Hosts a horizontally snapping, self-advancing banner list inflated from layout_banner_view and
 * forwards setup and control calls to the inner BannerViewRecyclerView. setupBanners wires the
 * snap listener and a click-aware adapter, then starts auto-advance, and start restarts it.
 */
package com.fendario.vetfacilbrasil.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.delegates.OnSnapListener;

import java.util.List;

@SuppressWarnings("NullableProblems")
public class BannerView extends FrameLayout {

    public BannerViewRecyclerView recyclerView;

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View rootView = inflate(getContext(), R.layout.layout_banner_view, this);
        recyclerView = rootView.findViewById(R.id.recyclerview_banner);
    }

    List<Object> list;

    public void setupBanners(Context context, List<Object> list, com.fendario.vetfacilbrasil.adapters.delegates.OnClickListener listener, OnSnapListener snapListener) {
        recyclerView.setSnapListener(snapListener);
        // The adapter needs an Activity, so this cast requires that the view was inflated with an
        // Activity context.
        AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter(((Activity) recyclerView.getContext()), list, listener);
        recyclerView.setAdapter(adapter);
        recyclerView.start();
    }

    public void setCurrentItem(int currentItem) {
        recyclerView.setCurrentItem(currentItem);
    }

    private void stop() {
        recyclerView.stop();
    }

    public void start() {
        // Stopping first clears any pending advance, because the inner start() posts a new one
        // without removing older ones, and two posts would then run side by side.
        stop();
        recyclerView.start();
    }
}
