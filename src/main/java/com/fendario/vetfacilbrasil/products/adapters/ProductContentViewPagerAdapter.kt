/*
 * Pages a ViewPager2 through DefaultFragment instances the caller adds, in insertion order. The
 * stored instances themselves are handed out rather than new ones, so createFragment, getItem and
 * getFragment all return the same object for a given position.
 */
package com.fendario.vetfacilbrasil.products.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendario.vetfacilbrasil.common.DefaultFragment

class ProductContentViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: DefaultFragment) {
        fragments.add(fragment)
    }

    fun getFragment(position: Int): DefaultFragment {
        return fragments[position]
    }

    private val fragments = ArrayList<DefaultFragment>()

}
