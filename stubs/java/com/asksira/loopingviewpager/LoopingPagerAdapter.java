// Stand-in for the loopingviewpager library, which no registry here serves: a PagerAdapter over
// a list whose subclasses inflate and bind the item views. When infinite (and holding more than
// one item) it adds a copy of the last item before the first and of the first after the last,
// and moves the ViewPager from such a copy to the real page, so swiping goes round.
package com.asksira.loopingviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    private final List<T> itemList;
    private final boolean isInfinite;
    private int lastPrimary = -1;

    public LoopingPagerAdapter(List<T> itemList, boolean isInfinite) {
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    public List<T> getItemList() {
        return itemList;
    }

    private int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    private boolean isLooping() {
        return isInfinite && getListCount() > 1;
    }

    private int toListPosition(int position) {
        if (!isLooping()) {
            return position;
        }
        int count = getListCount();
        return (position - 1 + count) % count;
    }

    @Override
    public int getCount() {
        return isLooping() ? getListCount() + 2 : getListCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = toListPosition(position);
        View view = inflateView(0, container, listPosition);
        bindView(view, listPosition, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (position == lastPrimary || !isLooping() || !(container instanceof ViewPager)) {
            return;
        }
        int target = -1;
        if (position == 0) {
            // The pager starts at 0, the copy of the last item: show the first item instead.
            target = lastPrimary == -1 ? 1 : getListCount();
        } else if (position == getListCount() + 1) {
            target = 1;
        }
        lastPrimary = position;
        if (target != -1) {
            final int page = target;
            final ViewPager pager = (ViewPager) container;
            pager.post(() -> pager.setCurrentItem(page, false));
        }
    }
}
