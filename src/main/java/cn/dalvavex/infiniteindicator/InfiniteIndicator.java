package cn.dalvavex.infiniteindicator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.dalvavex.infiniteindicator.indicator.CircleIndicator;

/**
 * Image carousel: a ViewPager over the pages given to notifyDataChange, with a row of dots at the
 * bottom for the current page. It moves to the next page by itself every few seconds while it is
 * on screen and not being touched. With loop the pages repeat without end; without it the
 * automatic scroll goes back to the first page after the last. Set it up with init before giving
 * it pages.
 */
public class InfiniteIndicator extends FrameLayout {

    // Pages repeat this many times when looping, so the user can swipe on in either direction.
    private static final int LOOP_REPEAT = 1000;

    private final ViewPager viewPager;
    private final CircleIndicator pagerIndicator;
    private final PagesAdapter adapter = new PagesAdapter();
    private final List<Page> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IndicatorConfiguration configuration;
    private boolean touching;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (!touching && pages.size() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    viewPager.setCurrentItem(0, false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            scheduleAutoScroll();
        }
    };

    public InfiniteIndicator(Context context) {
        this(context, null);
    }

    public InfiniteIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pagerIndicator = new CircleIndicator(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        pagerIndicator.setPadding(padding, padding, padding, padding);
        addView(pagerIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerIndicator.setCurrentPage(realPosition(position));
            }
        });
    }

    /**
     * Takes the settings; the pages come afterwards through notifyDataChange.
     */
    public void init(IndicatorConfiguration configuration) {
        this.configuration = configuration;
        final ViewPager.OnPageChangeListener listener = configuration.getOnPageChangeListener();
        if (listener != null) {
            // The caller hears page positions, not the positions of the repeated pages.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    listener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    listener.onPageSelected(realPosition(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    listener.onPageScrollStateChanged(state);
                }
            });
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Shows these pages from the first one, in place of the pages shown before.
     */
    public void notifyDataChange(List<Page> newPages) {
        pages.clear();
        if (newPages != null) {
            pages.addAll(newPages);
        }
        adapter.notifyDataSetChanged();
        pagerIndicator.setPageCount(pages.size());
        int start = isLooping() ? (LOOP_REPEAT / 2) * pages.size() : 0;
        viewPager.setCurrentItem(start, false);
        pagerIndicator.setCurrentPage(0);
        scheduleAutoScroll();
    }

    /**
     * The row of dots; it keeps following the pages when moved into another parent.
     */
    public CircleIndicator getPagerIndicator() {
        return pagerIndicator;
    }

    private boolean isLooping() {
        return configuration != null && configuration.isLoop() && pages.size() > 1;
    }

    private int realPosition(int position) {
        return pages.isEmpty() ? 0 : position % pages.size();
    }

    private void scheduleAutoScroll() {
        handler.removeCallbacks(autoScroll);
        if (configuration != null && pages.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(autoScroll, configuration.getInterval());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the carousel holds the automatic scroll; lifting it restarts the wait.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            scheduleAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hands each page to the configured ViewBinder, passing back a view it built for a page that
     * has left the screen so it can be reused.
     */
    private class PagesAdapter extends PagerAdapter {

        private final List<View> recycled = new ArrayList<>();

        @Override
        public int getCount() {
            return isLooping() ? pages.size() * LOOP_REPEAT : pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = realPosition(position);
            Page page = pages.get(index);
            View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            OnPageClickListener listener = page.onPageClickListener != null
                    ? page.onPageClickListener : configuration.getOnPageClickListener();
            View view = configuration.getViewBinder().bindView(getContext(), index, page,
                    configuration.getImageLoader(), listener, convertView, container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
            recycled.add(view);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // After a data change every shown view is rebuilt for the new pages.
            return POSITION_NONE;
        }
    }
}
