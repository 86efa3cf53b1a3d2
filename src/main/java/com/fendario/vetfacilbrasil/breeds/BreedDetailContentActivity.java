/*
 * Shows a breed's content categories as swipeable tabs. onCreate loads the breed from idItem and
 * resolves idContentType, the values createIntent put under ARG_ID and ARG_TYPE, both read after
 * super.onCreate. If the type is known, it builds one fragment for each category that has data and
 * then selects the requested category's tab.
 */
package com.fendario.vetfacilbrasil.breeds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fendario.vetfacilbrasil.common.DefaultFragment;
import com.fendario.vetfacilbrasil.common.DefaultViewPagerActivity;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.datamodel.CDBreed;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;

public class BreedDetailContentActivity extends DefaultViewPagerActivity {

    private CDBreed breed;

    public static Intent createIntent(Context context, String type, int id) {
        Intent intent = new Intent(context, BreedDetailContentActivity.class);
        intent.putExtra(ARG_TYPE, type);
        intent.putExtra(ARG_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArgsTrackerParameters();
        // These defaults apply only when no tracker content arrived; BreedDetailActivity always
        // forwards its own.
        if(contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Disease;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        breed = CDBreed.loadWithId(idItem);
        BreedDetailContentType pdContentType = BreedDetailContentType.getPDContentTypeFromValue(idContentType);

        // An unrecognised type string leaves the screen with no title, pages or tabs.
        if (pdContentType != null) {
            setTitleBar(pdContentType.getName());
            setupViewPager();
            // Tabs are set up and selected only after setupViewPager has added every page, using
            // the requested category's tab index.
            setupTabLayout(pdContentType.getTabIndex());
            setCurrentTab(pdContentType.getTabIndex());
        }
    }

    private void setupViewPager() {
        createFragment(BreedDetailContentType.categoryIntroduction);
        createFragment(BreedDetailContentType.categoryGeneralFeatures);
        createFragment(BreedDetailContentType.categoryBehaviorAndCare);
        // Makes the same flag choice as BreedDetailActivity's menu, so the list and the tabs offer
        // the same categories.
        if(VETAppControl.isVetSmartBE()) createFragment(BreedDetailContentType.categoryManagement);
        else createFragment(BreedDetailContentType.categoryPredispositionToDiseases);
        createFragment(BreedDetailContentType.categoryBibliographicReferences);
    }

    private void createFragment(BreedDetailContentType type) {
        // A category without data gets no page. The category's own tab index is passed to
        // addFragment along with the fragment.
        if (type.hasDataToBeDisplayed(breed)) {
            // The fragment receives the breed id as a string plus this category's item list built
            // from the breed.
            DefaultFragment fragment = BreedDetailContentFragment.newInstance(String.valueOf(idItem), type.getArrayListDetailContentItemData(breed));
            fragment.setArgsTrackerParameters(contentForTracker, type.getVETLogContentDetail(), contentDetailForTracker, idItem);
            addFragment(fragment, type.getName(), type.getImageName(), type, type.getTabIndex() );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
