/*
 * Feeds a ViewPager from parallel lists of fragments, titles, icon ids and content-type objects,
 * filled together by the addFragment overloads. The pager reads the count and pages from the
 * fragment list, and the getters read the other lists at the same position.
 */
package com.fendario.vetfacilbrasil.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private final List<Integer> mFragmentIconList = new ArrayList<>();

    private final List<Object> mFragmentContentType = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        // With this behavior only the page on screen is resumed; the other pages are held at the
        // started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Appends to the fragment and title lists only. Icon and content-type positions match fragment
     * positions only while every fragment is added through an overload that fills them.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    public void addFragment(Fragment fragment, String title, int iconId) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        mFragmentIconList.add(iconId);
    }

    public void addFragment(Fragment fragment, String title, int iconId, Object contentType) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        mFragmentIconList.add(iconId);
        mFragmentContentType.add(contentType);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    public Fragment getFragment(int position) {
        if(mFragmentList.get(position)!=null) {
            return mFragmentList.get(position);
        }else
            return null;
    }

    /**
     * Position must be below the number of icons added, or List.get throws.
     */
    public int getIcon(int position) {
        if(mFragmentIconList.get(position)!=null) {
            return mFragmentIconList.get(position);
        }else
            return -1;
    }

    /**
     * Position must be below the number of content types added, which only the four-argument
     * overload appends.
     */
    public Object getContentType(int position){
        if(mFragmentContentType.get(position) != null){
            return mFragmentContentType.get(position);
        }else
            return null;
    }
}
