/*
 * Android screen that lists diseases in three swipeable tabs: all animals first, then the two
 * animal types. onCreate sets the tracker defaults, the toolbar and the ViewPager adapter, then
 * swaps each tab for an icon-only custom view. The adapter's fragment index and icon index must
 * stay in step. onResume logs the page view each time the screen returns to the foreground, using
 * the tracker values chosen in onCreate. The toolbar's up arrow closes the activity.
 */
package com.fendario.vetfacilbrasil.diseases

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.adapters.ViewPagerAdapter
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.VETAnimalType
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarTabbarViewpagerBinding
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.google.android.material.tabs.TabLayout

class DiseaseListActivity : DefaultActivity() {

    private lateinit var binding: ActivityToolbarTabbarViewpagerBinding

    companion object {
        /**
         * Puts no extras on the Intent, so a screen opened this way ends up with the DiseaseList
         * tracker default.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DiseaseListActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        logPageView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarTabbarViewpagerBinding.inflate(layoutInflater)
        val rootView: View = binding.root
        setContentView(rootView)

        // Runs before the Empty check and, by the lifecycle order, before onResume calls
        // logPageView, so the page view is logged with the final tracker values.
        readArgsTrackerParameters()
        if(contentForTracker == VETLogContent.Empty){
            // se cair aqui é pq a activity foi iniciada sem o tracker... seta um default
            contentForTracker = VETLogContent.DiseaseList
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.toolbar_diseases)

        val viewPager: ViewPager = binding.viewpager
        val tabLayout: TabLayout = binding.tabs

        // Linked before the adapter exists; the tabs appear once the adapter is set below.
        tabLayout.setupWithViewPager(viewPager)

        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        var vetAnimalType = VETAnimalType.none.getVETAnimalType()
        // The order of the addFragment calls sets the tab order (0 all, 1 type1, 2 type2), and
        // getIcon(i) below depends on it.
        viewPagerAdapter.addFragment(DiseaseListFragment.newInstance(0, vetAnimalType), "Todos", R.drawable.selector_tab_animal_none)
        vetAnimalType = VETAnimalType.type1.getVETAnimalType()
        viewPagerAdapter.addFragment(DiseaseListFragment.newInstance(0, vetAnimalType), VETAnimalType.type1.getTypeNamePlural(), R.drawable.selector_tab_animal_type1)
        vetAnimalType = VETAnimalType.type2.getVETAnimalType()
        viewPagerAdapter.addFragment(DiseaseListFragment.newInstance(0, vetAnimalType), VETAnimalType.type2.getTypeNamePlural(), R.drawable.selector_tab_animal_type2)

        viewPager.adapter = viewPagerAdapter
        // Must follow the adapter assignment, since tabCount is 0 until then and no custom views
        // would be set.
        for(i in 0 until tabLayout.tabCount){
            val tabView = layoutInflater.inflate(R.layout.customtab_animaltype, null)
            val imgIconTab = tabView.findViewById<ImageView>(R.id.icon)!!
            imgIconTab.setImageDrawable(ContextCompat.getDrawable(this, viewPagerAdapter.getIcon(i)))
            tabLayout.getTabAt(i)!!.customView = tabView
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId){
            // The up arrow enabled on the action bar closes this activity, and the call reports
            // the event as handled.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
