/*
 * Shows one disease's content sections as tabs. It reads the section key and disease id that the
 * base class exposes as idContentType and idItem. It creates a fragment only for sections that
 * have text, in the same order as the summary list, then selects the tab of the requested section.
 * The disease must be loaded before setupViewPager, because createFragment reads it.
 */
package com.fendario.vetfacilbrasil.diseases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fendario.vetfacilbrasil.common.DefaultFragment;
import com.fendario.vetfacilbrasil.common.DefaultViewPagerActivity;
import com.fendario.vetfacilbrasil.datamodel.CDDisease;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;

public class DiseaseDetailContentActivity extends DefaultViewPagerActivity {
    private CDDisease disease;

    /**
     * ARG_TYPE and ARG_ID are keys from DefaultViewPagerActivity, which supplies their values as
     * idContentType and idItem.
     */
    public static Intent createIntent(Context context, String type, int id) {
        Intent intent = new Intent(context, DiseaseDetailContentActivity.class);
        intent.putExtra(ARG_TYPE, type);
        intent.putExtra(ARG_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArgsTrackerParameters();

        // Without tracker parameters from the caller, this screen reports as Disease with an Empty
        // detail.
        if (contentForTracker == VETLogContent.Empty){
            contentForTracker = VETLogContent.Disease;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        disease = CDDisease.loadWithId(idItem);

        DiseaseDetailContentType contentType = DiseaseDetailContentType.getPDContentTypeFromValue(idContentType);
        // An unknown section key leaves the screen with no title and no tabs.
        if (contentType != null) {
            setTitleBar(contentType.getName());
            setupViewPager();
            // Uses the section's fixed index from DiseaseDetailContentType (0 to 4) both to set up
            // the tab layout and to pick the starting tab.
            setupTabLayout(contentType.getTabIndex());
            setCurrentTab(contentType.getTabIndex());
        }
    }

    private void setupViewPager() {
        createFragment(DiseaseDetailContentType.categoryIntroduction);
        createFragment(DiseaseDetailContentType.categoryEtiologyTransmissionPathogenesis);
        createFragment(DiseaseDetailContentType.categoryClinicalSignsAndDiagnosis);
        createFragment(DiseaseDetailContentType.categoryTreatmentAndControl);
        createFragment(DiseaseDetailContentType.categoryBibliographicReferences);
    }

    /**
     * Passes the disease id as a string and the section's items to the fragment. It also gives the
     * fragment its tracker detail next to the screen's own detail, so events name the section.
     */
    private void createFragment(DiseaseDetailContentType contentType){
        if (contentType.hasDataToBeDisplayed (disease)){
            DefaultFragment fragment = DiseaseDetailContentFragment.newInstance(String.valueOf(idItem), contentType.getArrayListDetailContentItemData(disease));
            fragment.setArgsTrackerParameters(contentForTracker, contentType.getVETLogContentDetail(), contentDetailForTracker, idItem);

            addFragment(fragment, contentType.getName(), contentType.getImageName(), contentType, contentType.getTabIndex());
        }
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
