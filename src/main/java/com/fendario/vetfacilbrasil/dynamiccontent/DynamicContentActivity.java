/*
 * Shows one dynamic content entry, picked by an id passed in the intent, as a vertical
 * RecyclerView of typed rows. onCreate, onResume and main-thread MessageEvent deliveries all call
 * loadDataForCurrentDynamicContent. It looks the id up in the shared DynamicContentList singleton
 * and, the first time the lookup fails, calls forceLoadData on it. A matching did-load event then
 * repeats the lookup. Once found, populate turns each content item into an adapter pojo. Tapping a
 * row passes that pojo's VETUrlData to VETUrlManager. EventBus registration follows resume and
 * pause, so the activity only gets events while it is in the foreground.
 */
package com.fendario.vetfacilbrasil.dynamiccontent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.DynamicContentRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentImageFull;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentImagePadding;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentItemListImageTitle;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentItemListImageTitleDescription;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentItemListTitleDescription;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentListHorizontal;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentPojo;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentTextHtml;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentVideo;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.VideoHelper;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContent;
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentItem;
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentList;
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentStyle;
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentType;
import com.fendario.vetfacilbrasil.events.MessageEvent;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicContentActivity extends DefaultActivity {

    private static final String TAG = DynamicContentActivity.class.getSimpleName();
    /**
     * Intent extra key written by createIntent and read in onCreate; both sides must use this
     * constant.
     */
    private static final String ARG_ID = "arg_id";

    DynamicContent dynamicContent;
    String objectId;
    /**
     * Limits forceLoadData to one call per activity instance; after that, a missing id just leaves
     * the screen empty.
     */
    int hasTriedToLoadOnlineContentOnce = 0; // 0: hasn't tried to load data online, 1: has tried to load details online
    RecyclerView recyclerView;
    DynamicContentRecyclerViewAdapter dynamicContentRecyclerViewAdapter;
    /**
     * Flat list of row pojos given to the adapter; populate treats a non-empty list as already
     * built.
     */
    ArrayList<Object> listAdapter = new ArrayList<>();
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * A null id gives an activity with no up arrow and no rows, because
     * loadDataForCurrentDynamicContent returns at once.
     */
    public static Intent createIntent(Context pContext, String dynamicContentId) {
        Intent intent = new Intent(pContext, DynamicContentActivity.class);
        intent.putExtra(ARG_ID, dynamicContentId);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        logPageView();

        // EventBus rejects a second registration of the same subscriber, so check first; onResume
        // runs on every return to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A did-load event sent while paused was not received, so check the cache again.
        loadDataForCurrentDynamicContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume; events posted while paused are lost, which is
        // why onResume repeats the lookup.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_recyclerview);

        readArgsTrackerParameters();
        // Default tracker values when the caller supplied none; they are passed on to video rows
        // and to URL opening.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.DynamicContent;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        objectId = getIntent().getStringExtra(ARG_ID);

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        // Show the up arrow only when there is content to leave.
        if (objectId != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true); // mostra a setinha de voltar na toolbar
            }
        }

        // onResume calls this again right after; the second call returns early if the content was
        // already found here.
        loadDataForCurrentDynamicContent();
    }

    /**
     * Returns early if content is already set or there is no id. Otherwise it queries the
     * singleton. On a hit it stores the entry and builds the list. On a miss it triggers one
     * reload and waits for onMessageEvent to call it again.
     */
    private void loadDataForCurrentDynamicContent() {
        // there's already data? Return
        if (dynamicContent != null) {
            return;
        }

        if (objectId == null) {
            // nothing to do here
            return;
        }

        // try to load dynamicContent
        DynamicContent tempDynamicContent = DynamicContentList.Instance.INSTANCE.dynamicContentForId(this.objectId);

        // found? then loads data
        if (tempDynamicContent != null) {
            dynamicContent = tempDynamicContent;
            populate();
            return;
        } else {
            // if not found, tries to force load table from internet
            if (hasTriedToLoadOnlineContentOnce == 0) {
                // Set the flag before the call, so a did-load event that still finds no entry
                // cannot start another reload and loop.
                hasTriedToLoadOnlineContentOnce = 1;
                DynamicContentList.Instance.INSTANCE.forceLoadData();
            }
        }
    }

    /**
     * Builds one pojo per supported content item, in item order, then installs a new adapter.
     * Items with an unknown type or style are dropped silently.
     */
    private void populate() {

        // prevents from adding content several times
        if (listAdapter.size() != 0) {
            return;
        }
        listAdapter.clear();

        if (dynamicContent != null) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(dynamicContent.getDynamicContentDescription());
            }

            // background color
            if (dynamicContent.getBackgroundColor() != null) {
                // Stays 0 (fully transparent) if parsing fails, so a bad value clears the
                // background instead of crashing. The stored value has no '#'; for example
                // "FF0000" is parsed as "#FF0000".
                int colorInt = 0;
                try {
                    colorInt = Color.parseColor("#" + dynamicContent.getBackgroundColor());
                } catch (Exception e) {
                    BSLog.e(TAG, e.getLocalizedMessage(), e);
                }
                recyclerView.setBackgroundColor(colorInt);
            }

            for (DynamicContentItem entry : dynamicContent.getContentItems()) {

                if (entry.getContentType() == DynamicContentType.TextHtml) {
                    // Text, image and video rows read only the first contentData entry, so each
                    // such item must carry at least one.
                    listAdapter.add(new DynamicContentTextHtml(entry.getContentData().get(0).getVETUrlData(), entry));

                } else if (entry.getContentType() == DynamicContentType.Image) {

                    // style: full image
                    if (entry.getContentStyle() == DynamicContentStyle.Image_full) {
                        // only valid images
                        if (entry.getContentData().get(0).getImageURL() != null) {
                            // Image entries without an image URL are skipped rather than shown
                            // empty.
                            listAdapter.add(new DynamicContentImageFull(entry.getContentData().get(0).getVETUrlData(), entry.getContentData().get(0), entry));
                        }

                        // style: image with padding
                    } else if (entry.getContentStyle() == DynamicContentStyle.Image_padding) {
                        // only valid images
                        if (entry.getContentData().get(0).getImageURL() != null) {
                            listAdapter.add(new DynamicContentImagePadding(entry.getContentData().get(0).getVETUrlData(), entry.getContentData().get(0), entry));
                        }
                    }

                } else if (entry.getContentType() == DynamicContentType.YouTubeVideo) {

                    Uri pUri = entry.getContentData().get(0).getContentUri();
                    // Only URIs that VideoHelper recognises as YouTube become video rows; the
                    // tracker values and object id go along so playback can be attributed.
                    if (pUri != null && VideoHelper.isYouTubeVideo(pUri)) {
                        listAdapter.add(new DynamicContentVideo(entry, entry.getContentData().get(0).getContentUri(), contentForTracker, contentDetailForTracker, dynamicContent.getObjectId()));
                    }

                } else if (entry.getContentType() == DynamicContentType.ItemList) {

                    // Collects the inner rows of one item list, which is shown as a single
                    // horizontal row.
                    ArrayList<Object> listInner = new ArrayList<>();

                    for (CDItem cdItem: entry.getArrayOfCDItem()) {

                        // Null items in the array are skipped without ending the loop.
                        if (cdItem == null) {
                            continue;
                        }

                        // title and description
                        if (entry.getContentStyle() == DynamicContentStyle.ItemList_titleAndDescription) {
                            // Only the first non-null item is used in this style, because of the
                            // break below; its id is passed as an empty string.
                            DynamicContentItemListTitleDescription dynamicContentItemListTitleDescription = new DynamicContentItemListTitleDescription(cdItem.getVETUrlData(), "", cdItem.getItemName(), cdItem.getItemDescription());
                            listInner.add(dynamicContentItemListTitleDescription);
                            // we need only one item here
                            break;
                        }
                        // image, title and description
                        else if (entry.getContentStyle() == DynamicContentStyle.ItemList_imageTitleAndDescription) {
                            DynamicContentItemListImageTitleDescription dynamicContentItemListImageTitleDescription = new DynamicContentItemListImageTitleDescription(cdItem.getVETUrlData(), cdItem.getItemId().toString(), cdItem.getItemName(), cdItem.getItemDescription(), cdItem.getFinalItemImageUri());
                            listInner.add(dynamicContentItemListImageTitleDescription);
                        }
                        // image and title
                        else if (entry.getContentStyle() == DynamicContentStyle.ItemList_imageAndTitle) {
                            DynamicContentItemListImageTitle dynamicContentItemListImageTitle = new DynamicContentItemListImageTitle(cdItem.getVETUrlData(), cdItem.getItemId().toString(), cdItem.getItemName(), cdItem.getFinalItemImageUri());
                            listInner.add(dynamicContentItemListImageTitle);
                        }
                    } // end for listInner

                    // Added even if listInner is empty, for example when every item was null or
                    // the style matched no branch.
                    DynamicContentListHorizontal dynamicContentListHorizontal = new DynamicContentListHorizontal(listInner);
                    listAdapter.add(dynamicContentListHorizontal);
                }
            }
        }

        // Only pojos implementing DynamicContentPojo with non-null URL data react to taps. The
        // tracker's raw content value and this screen's id are passed along with the URL.
        dynamicContentRecyclerViewAdapter = new DynamicContentRecyclerViewAdapter(this, listAdapter, pojo -> {
            if (pojo instanceof DynamicContentPojo) {
                VETUrlData vetUrlData = ((DynamicContentPojo) pojo).getVetUrlData();
                if (vetUrlData != null) {

                    VETUrlManager.openUrlData(vetUrlData, DynamicContentActivity.this, contentForTracker.getRawValue(), objectId, null);
                }
            }
        });

        recyclerView.setAdapter(dynamicContentRecyclerViewAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes this screen instead of navigating to a parent.
        if (id == android.R.id.home) {
            // Esse é o código que cria o botão voltar na toolbar
            finish();
            // already handled
            return true;
        }
        // not handled
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Messages with any other name are ignored; the did-load message retries the lookup, and
        // the call returns early if content is already shown.
        if (event.getMessage().equals(DynamicContentList.Instance.INSTANCE.getDidLoadDataNotificationName())) {
            loadDataForCurrentDynamicContent();
        }
    }
}
