/*
 * Shows a two-tab favorites screen. The activity inflates a layout with a toolbar, tabs and a
 * pager. If no tracker argument was supplied, it sets the tracker content to the favorites list.
 * It then fills a pager adapter with two ListFavoriteFragment instances, one for each favorite
 * type, and binds the tab layout to the pager. The toolbar's up arrow finishes the activity.
 */
package com.fendario.vetfacilbrasil.products.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.adapters.ViewPagerAdapter
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarTabbarViewpagerBinding
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager

class FavoriteListActivity : DefaultActivity() {
    private lateinit var binding: ActivityToolbarTabbarViewpagerBinding

    companion object {
        /**
         * The context may be null and is passed straight to the Intent constructor. The intent
         * carries no extras.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, FavoriteListActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarTabbarViewpagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readArgsTrackerParameters()
        // readArgsTrackerParameters must run first. The favorites-list defaults apply only when it
        // leaves the tracker content Empty, so a value supplied by the caller is kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.FavoriteList
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        // Set the screen title
        val toolbar = binding.mainToolbar
        setSupportActionBar(toolbar)
        // add back arrow to toolbar
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = "Favoritos"
        }

        //sets up the view pager
        val viewPager = findViewById<ViewPager>(R.id.viewpager)!!
        // The order of addFragment calls sets the tab order: products at position 0, clinical
        // experiences at 1. Each fragment learns its type from the raw value given to newInstance.
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        viewPagerAdapter.addFragment(
            ListFavoriteFragment.newInstance(ListFavoriteFragment.TypeFavorites.PRODUCTS.rawValue),
            "Produtos"
        )
        viewPagerAdapter.addFragment(
            ListFavoriteFragment.newInstance(ListFavoriteFragment.TypeFavorites.CLINICAL_EXPERIENCES.rawValue),
            "Experiências Clínicas"
        )

        viewPager.adapter = viewPagerAdapter
        //sets up the tab layout
        val tabLayout = findViewById<TabLayout>(R.id.tabs)!!
        // This runs after the adapter is assigned, so the tab layout can see the pager's pages
        // when it binds.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled above. Finishing returns to whatever screen is
        // below this one on the back stack.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
