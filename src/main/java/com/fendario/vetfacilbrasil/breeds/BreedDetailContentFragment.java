/*
 * Renders one breed content category as a scrolling list. newInstance packs the breed id and a
 * copy of the item list into the fragment's arguments, and onCreate unpacks them and applies
 * tracker defaults. onCreateView turns each item with a non-empty description into a multiline
 * row. A tap that delivers a Uri is opened through VETUrlManager, tagged with the breed id and a
 * combined tracking label.
 */
package com.fendario.vetfacilbrasil.breeds;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultiline;
import com.fendario.vetfacilbrasil.common.DefaultFragment;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import java.util.ArrayList;
import java.util.List;

public class BreedDetailContentFragment extends DefaultFragment {

    // Parameter Keys
    private static final String ARG_ID = "arg_id";
    /**
     * Both keys are written by newInstance and read back in onCreate.
     */
    private static final String ARG_ARRAY = "arg_array";

    // Fields
    private String itemId = "";
    /**
     * Stays null when the arguments are missing or hold no list; onCreateView then returns the
     * list view with no adapter.
     */
    private ArrayList<BreedDetailContentItemData> arrayList = null;

    /**
     * The framework recreates fragments through this empty constructor, so all state must arrive
     * through the arguments.
     */
    public BreedDetailContentFragment() {
    }

    public static BreedDetailContentFragment newInstance(String idItem, ArrayList<BreedDetailContentItemData> arrayList) {
        BreedDetailContentFragment fragment = new BreedDetailContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, idItem);
        // Stores a copy, so later changes to the caller's list do not alter what this fragment
        // shows.
        args.putSerializable(ARG_ARRAY, new ArrayList<>(arrayList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && !args.isEmpty()) {
            // itemId is read only when the list is present, so arguments without a list leave
            // itemId as "".
            if (args.getSerializable(ARG_ARRAY) instanceof ArrayList) {
                // The cast does not check the element type; each element is used as
                // BreedDetailContentItemData in onCreateView.
                arrayList = (ArrayList) args.getSerializable(ARG_ARRAY);
                itemId = args.getString(ARG_ID);
            }
        }
        readArgsTrackerParameters();
        if(contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Disease;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_simple_list_fastscroll, container, false);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setFocusable(false);

        List<Object> listItems = new ArrayList<>();

        if (arrayList != null) {

            for (BreedDetailContentItemData data : arrayList) {
                // An item with an empty or null description is dropped entirely, even if it has a
                // title.
                if (!TextUtils.isEmpty(data.getDescription()))
                    listItems.add(new RowMultiline(data.getTitle(), data.getDescription(), true));
            }

            Context context = getContext();
            // Only clicks that deliver a Uri are handled; any other item is ignored.
            AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter(getActivity(), listItems, (item) -> {
                if (item instanceof Uri) {
                    String tagContentDetail = VETLogContent.ActiveIngredient.getRawValue();
                    // With a detail raw value of "X" and an ActiveIngredient raw value of "Y", the
                    // tag becomes "X - Y". An empty detail value leaves just "Y".
                    tagContentDetail = TextUtils.isEmpty(contentDetailForTracker.getRawValue()) ? tagContentDetail : contentDetailForTracker.getRawValue() + " - " + tagContentDetail;

                    VETUrlData vetUrlData = VETUrlData.Companion.createWithContentURL((Uri) item);
                    // The context is checked again at click time because the fragment may have
                    // been detached since the view was built.
                    if (getContext() != null)
                        VETUrlManager.openUrlData(vetUrlData, getContext(), contentForTracker.getRawValue(), itemId, tagContentDetail);
                }
            });
            recyclerView.setAdapter(adapter);
        }

        return view;
    }
}
