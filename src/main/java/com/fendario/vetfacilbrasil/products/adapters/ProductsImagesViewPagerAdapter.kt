/*
 * Feeds a ViewPager2 with image pages described as title, URL and padding-flag triples. Only these
 * descriptions are stored, and each page fragment is built on demand by
 * ImageProductFragment.newInstance from the triple at its position.
 */
package com.fendario.vetfacilbrasil.products.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendario.vetfacilbrasil.products.ImageProductFragment

class ProductsImagesViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val list: MutableList<Triple<String, String, Boolean>> = mutableListOf()

    override fun getItemCount(): Int = list.size

    fun getItem(position: Int): Triple<String, String, Boolean> {
        return list[position]
    }

    /**
     * Padding defaults to true when omitted.
     */
    fun addFragment(titleImage : String, url : String, hasPadding: Boolean = true) {
        list.add(Triple(titleImage,url,hasPadding))
    }

    override fun createFragment(position: Int): Fragment =
        ImageProductFragment.newInstance(list[position].first, list[position].second, list[position].third)

}
