package com.fendario.vetfacilbrasil.products.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendario.vetfacilbrasil.common.DefaultFragment

/**
 * Pages follow insertion order, and createFragment returns the stored instance itself, so position
 * i maps to the fragment given in the i-th addFragment call.
 */
class ProductContentViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun createFragment(position: Int): Fragment {
        return arrayList[position] as Fragment
    }

    fun getItem(position: Int): Fragment {
        return arrayList[position] as Fragment
    }

    fun addFragment(fragment: DefaultFragment) {
        arrayList.add(fragment)
    }

    fun getFragment(position: Int): DefaultFragment {
        return arrayList[position]
    }

    private val arrayList = ArrayList<DefaultFragment>()

}
