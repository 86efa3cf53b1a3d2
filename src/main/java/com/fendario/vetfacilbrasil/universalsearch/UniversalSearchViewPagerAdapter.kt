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
    /**
     * createFragment returns these stored instances rather than new ones, so they must be added
     * before paging starts.
     */
    private val arrayList: ArrayList<Fragment> = ArrayList()

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun createFragment(position: Int): Fragment {
        return arrayList[position]
    }

    fun getItem(position: Int): Fragment {
        return arrayList[position]
    }

    fun addFragment(fragment: Fragment) {
        arrayList.add(fragment)
    }
}
