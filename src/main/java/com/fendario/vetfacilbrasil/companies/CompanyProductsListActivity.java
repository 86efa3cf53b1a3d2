package com.fendario.vetfacilbrasil.companies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.ViewPagerAdapter;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.DefaultFragment;
import com.fendario.vetfacilbrasil.datamodel.CDCompanyProductLine;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * An activity representing a viewpager of products for a company.
 *
 */
public class CompanyProductsListActivity extends DefaultActivity {
    /**
     * These extra keys are shared by createIntent and onCreate, so both must use the same
     * constants for the ids to be read back.
     */
    private static final String ARG_ITEM_ID = "id";
    private static final String ARG_ITEM_LINE_ID = "id_line";
    private static final String ARG_SCREEN = "id_screen";
    int idDrugCompany = 0;
    int idProductLine = 0;
    private CDDrugCompany drugCompany;

    public static Intent createIntent(Context context, int companyID, int linha) {
        Intent intent = new Intent(context, CompanyProductsListActivity.class);
        intent.putExtra(ARG_ITEM_ID, companyID);
        intent.putExtra(ARG_ITEM_LINE_ID, linha);
        return intent;
    }


    /**
     * Logging the page view here records it each time the screen comes back to the foreground, not
     * only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logPageView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_tabbar_viewpager);

        readArgsTrackerParameters();
        // Falls back to Company and ProductList tracking when the launcher passed no tracker
        // content, so the line tabs built below receive a non-empty content.
        if ( contentForTracker == VETLogContent.Empty ) {
            contentForTracker = VETLogContent.Company;
            contentDetailForTracker = VETLogContentDetail.ProductList;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

            // Get the company and product line IDs from the original creation intent
            final Intent intent = getIntent();
            final Bundle arguments = intent.getExtras();
            idDrugCompany = 0; idProductLine = 0;
            if (arguments != null) {
                idDrugCompany = arguments.getInt(ARG_ITEM_ID);
                drugCompany = CDDrugCompany.loadWithId(idDrugCompany);
                idProductLine = arguments.getInt(ARG_ITEM_LINE_ID);
            }

            if (getSupportActionBar() != null) {
                // Show the Up button in the action bar.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(drugCompany != null ? "Produtos - " + drugCompany.getDrugCompanyName() : "Produtos");
            }

            int toSet = 0;
            VETLogContent logContent = contentForTracker;
            VETLogContentDetail logContentDetail = VETLogContentDetail.ProductList;

            final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            ViewPagerAdapter fragmentadapter = new ViewPagerAdapter(getSupportFragmentManager());
            CompanyProductsListFragment theFragment0 = CompanyProductsListFragment.newInstance(idDrugCompany, 0);
            fragmentadapter.addFragment(theFragment0, "Todos");
            int index = 1;
            final ArrayList<CDCompanyProductLine> allproductlines = drugCompany != null ? drugCompany.getProductLinesSortedArray() : new ArrayList<CDCompanyProductLine>();
            for( CDCompanyProductLine x : allproductlines ) {
                DefaultFragment theFragment = CompanyProductsListFragment.newInstance(idDrugCompany, x.getProductLineId());
                theFragment.setArgsTrackerParameters(logContent, logContentDetail);
                if (idProductLine == x.getProductLineId()) { toSet = index; }
                fragmentadapter.addFragment(theFragment, x.getProductLineName());
                index++;
            }
            viewPager.setAdapter(fragmentadapter);

            final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            // Scrollable mode lets a company with many product lines show every tab name instead
            // of squeezing them into the width.
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // events
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) { }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // attach last
            tabLayout.setupWithViewPager(viewPager);

        // The tab is selected only after the adapter is set and the tabs are attached, so the
        // pager page and the highlighted tab agree.
        viewPager.setCurrentItem(toSet);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
