/*
 * Adapts a position lambda to a ViewPager2 page change callback that reports only page selection,
 * after the base handler runs.
 */
package com.fendario.vetfacilbrasil.products

import androidx.viewpager2.widget.ViewPager2

class ViewPager2PageChangeCallback(private val listener: (position: Int) -> Unit) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        listener.invoke(position)
    }

}
