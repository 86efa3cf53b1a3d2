/*
 * Activity hosting a toolbar, a tab bar and a `ViewPager` whose pages are `DefaultFragment`
 * instances held in a `ViewPagerAdapter`. `onCreate` inflates the layout, reads the item id and
 * content type from the extras and installs the toolbar. A subclass then calls `addFragment` for
 * each page, `setupTabLayout` to bind the tabs and `setCurrentTab` to choose a page. `positions`
 * maps a caller-chosen logical index to the adapter index. On each tab selection the title changes
 * and the shown fragment tracks an access, receiving the previously selected tab's detail as its
 * source.
 */
package com.fendario.vetfacilbrasil.common;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.ViewPagerAdapter;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.google.android.material.tabs.TabLayout;

public class DefaultViewPagerActivity extends DefaultActivity {

    /**
     * Extra keys the launching intent uses to pass the item id and content type.
     */
    protected static String ARG_ID = "argId";
    protected static String ARG_TYPE = "argType";
    protected int idItem = 0;
    protected String idContentType = "";
    protected ViewPagerAdapter adapter;
    protected int pageSelected = 0;
    /**
     * Indexed by the logical `fragmentPosition` given to `addFragment`, so only logical indexes 0
     * to 9 fit.
     */
    protected int[] positions = new int[10];
    /**
     * Together with `previoulsySelectedTab` this decides whether the first tab selection is
     * tracked and what source detail later tabs receive.
     */
    protected boolean firstTime = true;

    protected int previoulsySelectedTab = -1;

    private ViewPager viewPager;

    /**
     * The adapter exists from construction, so `addFragment` can fill it before `setupTabLayout`
     * attaches it to the pager.
     */
    public DefaultViewPagerActivity() {
        super();
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_tabbar_viewpager);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Without extras the defaults 0 and "" remain.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            idContentType = extras.getString(ARG_TYPE);
            idItem = extras.getInt(ARG_ID);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setTitleBar(String title){
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Needs `onCreate` to have run, so `viewPager` is set, and the fragments to have been added,
     * because the icon loop below reads one icon per tab. `_pageSelected` is a logical index
     * translated through `positions`.
     */
    protected void setupTabLayout(int _pageSelected) {
        pageSelected = positions[_pageSelected];
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //Changing the toolbar title when tab changes.
                if (getSupportActionBar() != null){
                    getSupportActionBar().setTitle(adapter.getPageTitle(tab.getPosition()));
                }

                // On the first selection only tab 0 is tracked, and only when `pageSelected` is 0.
                // For example, with `pageSelected` 2 a first selection of tab 0 is skipped, but
                // `firstTime` is then cleared so every later selection is tracked.
                if (firstTime == false || (pageSelected == 0 && (tab.getPosition() == 0))) {
                    DefaultFragment tempFragment = (DefaultFragment) adapter.getFragment(tab.getPosition());
                    if (tempFragment != null) {
                        // The source detail is forwarded only when the fragment has tracker
                        // content and a tab was selected before. Because the fragment writes into
                        // its arguments, `trackItemActionAccessed` reads the new source back
                        // immediately.
                        if(tempFragment.contentForTracker != VETLogContent.Empty && previoulsySelectedTab >= 0){
                            DefaultFragment tempFragmentPreviouslySelected = (DefaultFragment) adapter.getFragment(previoulsySelectedTab);
                            if (tempFragmentPreviouslySelected != null) {
                                tempFragment.setArgsTrackerParameters(
                                        tempFragment.contentForTracker,
                                        tempFragment.contentDetailForTracker,
                                        tempFragmentPreviouslySelected.contentDetailForTracker,
                                        tempFragment.itemIdForTracker);
                            }
                        }
                        tempFragment.trackItemActionAccessed();
                    }
                }
                // Updated after tracking so the next selection sees this tab as the previous one.
                firstTime = false;
                previoulsySelectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);

        // Each tab's default view is replaced by a custom view whose icon background comes from
        // the adapter at the same index.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View customtab = getLayoutInflater().inflate(R.layout.customtab, null);
            View iconView = customtab.findViewById(R.id.icon);
            iconView.setBackgroundResource(adapter.getIcon(i));
            tabLayout.getTabAt(i).setCustomView(customtab);
        }
    }

    /**
     * Records where the fragment landed in the adapter. For example, a third fragment added with
     * `fragmentPosition` 5 sets `positions[5]` to 2.
     */
    protected void addFragment(DefaultFragment fragment, String title, int icon, Object extras, int fragmentPosition) {
        adapter.addFragment(fragment, title, icon, extras);
        positions[fragmentPosition] = adapter.getCount() - 1;
    }

    /**
     * Takes a logical index, not an adapter index, and needs `viewPager` from `onCreate`.
     */
    protected void setCurrentTab(int _pageSelected) {
        pageSelected = _pageSelected;
        viewPager.setCurrentItem(positions[pageSelected]);
    }
}
