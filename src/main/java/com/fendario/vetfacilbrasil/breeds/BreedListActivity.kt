package com.fendario.vetfacilbrasil.breeds

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.adapters.ViewPagerAdapter
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.VETAnimalType
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.google.android.material.tabs.TabLayout
import com.google.android.material.transition.platform.MaterialSharedAxis

class BreedListActivity : DefaultActivity() {
    companion object {
        /**
         * The intent carries no extras, so the tracking content falls back to the breed-list
         * defaults set in onCreate.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BreedListActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs the page view again.
        logPageView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_tabbar_viewpager)

        readArgsTrackerParameters()
        // Only applies the defaults when the caller supplied no tracking content, so a
        // caller-provided value is kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.BreedList
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar)).apply{
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(resources.getString(R.string.toolbar_breeds))
        }

        // ViewPager and its adapter use support library
        // fragments, so use support library's FragmentManager.
        val viewpager = findViewById<ViewPager>(R.id.viewpager)!!
        val adapter = ViewPagerAdapter(supportFragmentManager)
        // The order in which fragments are added fixes the tab positions (0 all, 1 type1, 2
        // type2). The icon loop below looks up drawables by these same indices.
        adapter.addFragment(BreedListFragment.newInstance(0, VETAnimalType.none.getVETAnimalType()), "Todos", R.drawable.selector_tab_animal_none)
        adapter.addFragment(BreedListFragment.newInstance(0, VETAnimalType.type1.getVETAnimalType()), VETAnimalType.type1.getTypeNamePlural(), R.drawable.selector_tab_animal_type1)
        adapter.addFragment(BreedListFragment.newInstance(0, VETAnimalType.type2.getVETAnimalType()), VETAnimalType.type2.getTypeNamePlural(), R.drawable.selector_tab_animal_type2)
        viewpager.adapter = adapter

        val tabs = findViewById<TabLayout>(R.id.tabs)!!
        // Creates one tab per adapter page, so tabCount is 3 here. This call must run before the
        // icon loop, or that loop finds no tabs.
        tabs.setupWithViewPager(viewpager)

        with(tabs) {
            for(position in 0 until this.tabCount){
                val layoutTab = layoutInflater.inflate(R.layout.customtab_animaltype, null)
                val icon = layoutTab.findViewById<ImageView>(R.id.icon)
                // getIcon(position) returns the drawable resource that was passed to addFragment
                // at the same index.
                icon.setImageDrawable(ContextCompat.getDrawable(this@BreedListActivity ,adapter.getIcon(position)))
                getTabAt(position)?.customView = layoutTab
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Finishes the activity rather than building an up-navigation stack, so the user
                // returns to whatever screen opened it.
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * requestFeature only takes effect if it runs before the content view is set. The enter
     * transition uses a forward Z axis and the return transition a backward one, both with the
     * same duration.
     */
    private fun setupAnimationTransition(){
        // Inside your activity (if you did not enable transitions in your theme)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Set an enter transition
        val axis = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        axis.duration = resources.getInteger(R.integer.reply_motion_duration_large).toLong()
        window.enterTransition = axis
        // Set a return transition
        val returnAxis = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        returnAxis.duration = resources.getInteger(R.integer.reply_motion_duration_large).toLong()
        window.returnTransition = returnAxis
    }
}
