/*
 * Feeds ViewPager2 with fragment instances stored in order by addFragment, instead of creating new
 * ones. addFragment does not notify the adapter, so add pages before attaching it.
 */
package com.fendario.vetfacilbrasil.universalsearch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager Adapter
 *
 * @constructor Create empty Search view pager adapter
 */
class UniversalSearchViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter((fa)) {
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the stored instance at this position; the position must be below fragments.size.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }
}
