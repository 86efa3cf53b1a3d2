package com.fendario.vetfacilbrasil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.fendario.vetfacilbrasil.activities.UserTermsAndConditionsAgreementActivity;
import com.fendario.vetfacilbrasil.community.CommunityFragment;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.explore.NewExploreFragment;
import com.fendario.vetfacilbrasil.medicalrecords.screens.MRCHomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher after the intro: the tabs once the terms are agreed, else the terms screen first. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static void store(boolean agreed) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(VETAppControl.kNSUDHasDisplayedIntro, true)
                .putBoolean("has_agreed_to_terms_and_conditions", agreed)
                .commit();
    }

    @Test
    public void agreedShowsExploreAndSwitchesTabs() throws Exception {
        store(true);
        MainActivity activity = (MainActivity) AppStart.start(AppStart.intentFor(""));
        assertFalse(activity.isFinishing());
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(NavHostFragmentTabItem.Explore.getResourceId(), tabs.getSelectedItemId());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_host_fragment);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof NewExploreFragment);

        activity.goToCommunity();
        AppStart.idle();
        assertEquals(NavHostFragmentTabItem.Community.getResourceId(), tabs.getSelectedItemId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CommunityFragment);
        activity.goToMedicalRecords();
        AppStart.idle();
        assertEquals(NavHostFragmentTabItem.MedicalRecords.getResourceId(), tabs.getSelectedItemId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof MRCHomeFragment);
        activity.goToExplore(false);
        AppStart.idle();
        assertEquals(NavHostFragmentTabItem.Explore.getResourceId(), tabs.getSelectedItemId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void notAgreedOpensTheTerms() throws Exception {
        store(false);
        MainActivity activity = (MainActivity) AppStart.start(AppStart.intentFor(""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserTermsAndConditionsAgreementActivity.class.getName(), next.getComponent().getClassName());
    }
}
