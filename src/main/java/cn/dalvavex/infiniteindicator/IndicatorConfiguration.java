package cn.dalvavex.infiniteindicator;

import androidx.viewpager.widget.ViewPager;

import cn.dalvavex.infiniteindicator.recycle.BaseViewBinder;
import cn.dalvavex.infiniteindicator.recycle.ViewBinder;

/**
 * Settings of an InfiniteIndicator, made with its Builder. By default pages loop and scroll on
 * their own, and are drawn by BaseViewBinder.
 */
public class IndicatorConfiguration {

    /** Time a page stays before the carousel moves on by itself. */
    public static final long DEFAULT_INTERVAL = 3000;

    private final ImageLoader imageLoader;
    private final boolean loop;
    private final OnPageClickListener onPageClickListener;
    private final ViewPager.OnPageChangeListener onPageChangeListener;
    private final ViewBinder viewBinder;

    private IndicatorConfiguration(Builder builder) {
        this.imageLoader = builder.imageLoader;
        this.loop = builder.loop;
        this.onPageClickListener = builder.onPageClickListener;
        this.onPageChangeListener = builder.onPageChangeListener;
        this.viewBinder = builder.viewBinder != null ? builder.viewBinder : new BaseViewBinder();
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isLoop() {
        return loop;
    }

    public OnPageClickListener getOnPageClickListener() {
        return onPageClickListener;
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public ViewBinder getViewBinder() {
        return viewBinder;
    }

    public long getInterval() {
        return DEFAULT_INTERVAL;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private boolean loop = true;
        private OnPageClickListener onPageClickListener;
        private ViewPager.OnPageChangeListener onPageChangeListener;
        private ViewBinder viewBinder;

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /**
         * With loop the pages repeat without end in both directions; without it the carousel
         * stops at the first and last page.
         */
        public Builder isLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder onPageClickListener(OnPageClickListener onPageClickListener) {
            this.onPageClickListener = onPageClickListener;
            return this;
        }

        /**
         * Positions reported to the listener are page positions (0 to pages - 1), also when
         * looping.
         */
        public Builder onPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Builder viewBinder(ViewBinder viewBinder) {
            this.viewBinder = viewBinder;
            return this;
        }

        public IndicatorConfiguration build() {
            return new IndicatorConfiguration(this);
        }
    }
}
