/*
 * Horizontal RecyclerView that snaps to one item and advances itself on a timer. A snap helper
 * records the snapped index in position. When scrolling settles, the scroll listener reports a
 * changed index to the OnSnapListener and reschedules the timer, and mRunnable steps position
 * forward and wraps to 0. start() arms the timer, stop() and setCurrentItem() disarm it, and
 * detaching stops it and drops the listener.
 */
package com.fendario.vetfacilbrasil.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.adapters.ScrollingLinearLayoutManager;
import com.fendario.vetfacilbrasil.adapters.StartLinearSnapHelper;
import com.fendario.vetfacilbrasil.adapters.delegates.OnSnapListener;
import com.fendario.vetfacilbrasil.fendario.BSLog;

public class BannerViewRecyclerView extends RecyclerView {

    private OnSnapListener snapListener;
    private int position = 0;
    /**
     * This is the last index reported to snapListener. Because -1 matches no index, the first idle
     * state after a snap always reports.
     */
    private int lastPosition = -1;

    private final int delay;
    private final int dragDelay;
    private final Handler mHandler;
    private final Runnable mRunnable;
    private boolean isStarted = false;
    private boolean dragging = false;
    /**
     * The layout manager below reads this flag, so setting it false stops horizontal scrolling
     * through that layout manager.
     */
    public boolean canScrollHorizontally = true;


    public BannerViewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        delay = 3000;
        dragDelay = 2000;

        setHasFixedSize(true);

        ScrollingLinearLayoutManager layoutManager = new ScrollingLinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return BannerViewRecyclerView.this.canScrollHorizontally;
            }
        };


        new StartLinearSnapHelper((position, userScroll) -> {
            BSLog.v("position", String.valueOf(position));
            // A callback value of -1 is ignored, which keeps the previous index.
            if (position != -1) {
                this.position = position;
            }
        }).attachToRecyclerView(this);
        setLayoutManager(layoutManager);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                boolean isDragging = newState == SCROLL_STATE_DRAGGING;
                boolean isIdle = newState == SCROLL_STATE_IDLE;
                if (isDragging) {
                    mHandler.removeCallbacks(mRunnable);
                    dragging = true;
                }
                if (isIdle) {
                    mHandler.removeCallbacks(mRunnable);
                    // After a user drag, the next advance waits delay + dragDelay, 3000 + 2000 =
                    // 5000 ms, instead of 3000 ms.
                    int delayInternal = dragging ? delay + dragDelay : delay;
                    dragging = false;
                    BSLog.v("snapListener end", position + "_" + lastPosition);
                    // Reports only when the settled index differs from the last reported one, so
                    // repeated idle events on the same banner notify once.
                    if (snapListener != null && lastPosition != position) {
                        lastPosition = position;
                        BSLog.v("snapListener", String.valueOf(position));
                        snapListener.onSnap(position, false);
                    }
                    if (isStarted) {
                        mHandler.postDelayed(mRunnable, delayInternal);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        position = 0;
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (isStarted) {
                    BSLog.v("position_run", String.valueOf(position));
                    // Wraps at the end: with 3 items, position 2 becomes 3, which exceeds 2 (count
                    // - 1), so it resets to 0. With no adapter, no wrap happens.
                    position++;
                    if (getAdapter() != null && position > getAdapter().getItemCount() - 1) {
                        position = 0;
                    }
                    smoothScrollToPosition(position);
                    // The runnable reschedules itself, so one post keeps the cycle going until
                    // isStarted turns false or the callbacks are removed.
                    mHandler.postDelayed(mRunnable, delay);
                }
            }
        };
    }

    public void setCurrentItem(int position){
        // Halts auto-advance and marks the index as already reported, so the next idle state does
        // not report it again. snapListener must be set beforehand because it is called without a
        // check, and start() must be called to resume.
        isStarted = false;
        dragging = false;
        this.position = position;
        lastPosition = position;
        snapListener.onSnap(position, false);
        scrollToPosition(this.position);
    }

    public void start() {
        // With zero or one item, or no adapter, nothing is scheduled, so a single banner never
        // auto-scrolls.
        if (getAdapter() != null && getAdapter().getItemCount() > 1) {
            isStarted = true;
            mHandler.postDelayed(mRunnable, delay);
        }
    }

    public void setSnapListener(OnSnapListener snapListener) {
        this.snapListener = snapListener;
    }

    public void removeSnapListener() {
        this.snapListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
        this.snapListener = null;
    }

    public void stop() {
        isStarted = false;
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
