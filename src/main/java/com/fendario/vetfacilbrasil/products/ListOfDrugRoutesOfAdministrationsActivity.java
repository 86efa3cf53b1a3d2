/*
 * Screen that lists the route-of-administration videos of one drug, whose id and title arrive as
 * intent extras. It loads the CDDrug, turns each video into a row holding its URL as id and its
 * title as label, and opens YouTubeActivity with that URL when a row is tapped. The toolbar shows
 * the passed name and has an Up arrow that closes the screen.
 */
package com.fendario.vetfacilbrasil.products;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.activities.YouTubeActivity;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDRouteOfAdministrationVideo;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;

import java.util.ArrayList;

public class ListOfDrugRoutesOfAdministrationsActivity extends DefaultActivity {

    private static final String ARG_PARENT_TYPE_ID = "parentClassTypeId";
    private static final String ARG_PARENT_TYPE_NAME = "parentClassTypeName";

    /**
     * Builds the intent with the extras that onCreate reads back under the same keys.
     */
    public static Intent createIntent(Context context, int parentClassTypeId, String parentClassTypeName) {
        Intent i = new Intent(context, ListOfDrugRoutesOfAdministrationsActivity.class);
        i.putExtra(ARG_PARENT_TYPE_ID, parentClassTypeId);
        i.putExtra(ARG_PARENT_TYPE_NAME, parentClassTypeName);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses any tracking values passed in, and falls back to the video-list content when none
        // were given.
        readArgsTrackerParameters();
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.RouteOfAdministrationVideoList;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        Intent i = getIntent();
        Bundle b = i.getExtras();

        // Without extras the id stays 0 and the title stays empty.
        int parentClassTypeId = 0;
        String parentClassTypeName = "";
        if (b != null) {
            parentClassTypeId = b.getInt(ARG_PARENT_TYPE_ID);
            parentClassTypeName = b.getString(ARG_PARENT_TYPE_NAME, "");
        }

        setContentView(R.layout.activity_toolbar_recyclerview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(parentClassTypeName);
        }

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ArrayList rows = new ArrayList<>();
        // If no drug is found, the null check skips the loop and the list stays empty.
        CDDrug cdDrug = CDDrug.loadWithId(parentClassTypeId);
        if (cdDrug != null) {
            if (cdDrug.getListOfVideosOfRoutesOfAdministrations() != null && !cdDrug.getListOfVideosOfRoutesOfAdministrations().isEmpty()) {
                for (CDRouteOfAdministrationVideo rota : cdDrug.getListOfVideosOfRoutesOfAdministrations()) {
                    // The video URL is stored as the row id so the click handler can recover it.
                    rows.add(new DefaultVerticalRow(rota.getVideoURL(), rota.getVideoTitle()));
                }
            }
        }

        mRecyclerView.setAdapter(new AllRecyclerViewAdapter(this, rows,
                item -> {
                    DefaultVerticalRow r = (DefaultVerticalRow) item;
                    Uri uri = null;
                    // A URL that fails to parse is swallowed, and the null uri below then skips
                    // opening the player.
                    try {
                        uri = Uri.parse(r.getId());
                    } catch (Exception ignored) {
                    }

                    if (uri != null) {
                        // Uses the application context, so the launch does not depend on this
                        // activity's context.
                        startActivity(YouTubeActivity.createIntent(getApplicationContext(), uri));
                    }
                }));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's Up arrow just finishes this screen, returning to whatever started it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
