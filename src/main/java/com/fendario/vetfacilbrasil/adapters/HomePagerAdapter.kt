/*
 * Feeds BannerRow images into a looping pager: each page inflates the banner layout, loads its
 * row's image with Glide and forwards taps to the OnBannerListener together with the index into
 * itemList.
 */
package com.fendario.vetfacilbrasil.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.adapters.pojo.BannerRow
import com.bumptech.glide.Glide

class HomePagerAdapter(itemList: ArrayList<BannerRow>, isInfinite: Boolean, var imgListener: OnBannerListener): LoopingPagerAdapter<BannerRow>(itemList, isInfinite) {

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return LayoutInflater.from(container.context).inflate(R.layout.layout_custom_banner, container, false)
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val bannerImage = convertView.findViewById<ImageView>(R.id.slider_image)
        // Clears the bitmap a recycled view may still hold, so the previous banner is not shown
        // while Glide loads the new image.
        bannerImage.setImageBitmap(null)
        bannerImage.setOnClickListener {
            imgListener.onClick(it, listPosition)
        }

        Glide
            .with(bannerImage.context)
            .load(itemList!![listPosition].image)
            .into(bannerImage)
    }

    interface OnBannerListener
    {
        fun onClick(view: View, position: Int)
    }
}
