/*
 * Backs a ViewPager2 with ProductsViewPagerItem entries in insertion order, which resetFragments
 * empties so the list can be refilled.
 */
package com.fendario.vetfacilbrasil.products.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProductsViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private val list: MutableList<ProductsViewPagerItem> = mutableListOf()

    override fun getItemCount(): Int = list.size

    /**
     * Returns null for a position at or past the end instead of throwing.
     */
    fun getItem(position: Int): ProductsViewPagerItem? {
        if(list.size > position)
            return list[position]

        return null
    }

    fun addFragment(item: ProductsViewPagerItem) {
        list.add(item)
    }

    fun resetFragments() {
        list.clear()
    }

    /**
     * An item without a fragment is shown as a blank Fragment.
     */
    override fun createFragment(position: Int): Fragment =
        list[position].fragment ?: Fragment()
}
