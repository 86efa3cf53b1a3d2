/*
 * Shows one disease content section as a scrolling list of title and description rows. newInstance
 * stores the items and the disease id in the fragment arguments. onCreate reads them back, and
 * onCreateView turns every item that has a description into a multiline row. Clicks whose payload
 * is a Uri are handed to the URL manager together with a tracker category built from this
 * fragment's tracker detail.
 */
package com.fendario.vetfacilbrasil.diseases;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class DiseaseDetailContentFragment extends DefaultFragment {
    /**
     * Argument keys used only between newInstance and onCreate.
     */
    private static final String ARG_ARRAY = "arg_array";
    private static final String ARG_ID = "arg_id";

    /**
     * Stays "" when the arguments are missing or fail the check in onCreate.
     */
    private String itemId = "";

    /**
     * Null until onCreate reads the arguments. When it stays null, onCreateView returns the layout
     * with no adapter.
     */
    ArrayList<DiseaseDetailContentItemData> arrayList = null;

    public static DiseaseDetailContentFragment newInstance(String id, ArrayList<DiseaseDetailContentItemData> arrayList) {
        DiseaseDetailContentFragment fragment = new DiseaseDetailContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        // Copying into a plain ArrayList keeps the anonymous ArrayList subclass built in
        // DiseaseDetailContentType out of the serialized arguments.
        args.putSerializable(ARG_ARRAY, new ArrayList<>(arrayList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The id is read only together with the list, so an id sent without a list is ignored.
            if (!bundle.isEmpty() && bundle.getSerializable(ARG_ARRAY) instanceof ArrayList) {
                // The cast cannot be checked at runtime. It relies on newInstance having stored
                // DiseaseDetailContentItemData elements.
                arrayList = (ArrayList<DiseaseDetailContentItemData>) bundle.getSerializable(ARG_ARRAY);
                itemId = bundle.getString(ARG_ID);
            }
        }

        readArgsTrackerParameters();

        // Without tracker parameters from the caller, events report as Disease with an Empty
        // detail.
        if (contentForTracker == VETLogContent.Empty){
            contentForTracker = VETLogContent.Disease;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_simple_list_fastscroll, container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        List<Object> list = new ArrayList<>();


        if (arrayList != null) {
            for (DiseaseDetailContentItemData itemData : arrayList) {
                // TextUtils.isEmpty is true for both null and "", so fields the disease lacks
                // produce no row. A section with one filled field out of three shows one row.
                if (!TextUtils.isEmpty(itemData.getDescription())) {
                    list.add(new RowMultiline(itemData.getTitle(), itemData.getDescription(), true));
                }
            }
            AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter(getActivity(), list, item -> {
                // Only Uri payloads are handled; any other clicked item is ignored.
                if (item instanceof Uri) {

                    Uri uri = (Uri) item;
                    String category = VETLogContent.ActiveIngredient.getRawValue();
                    // The category is prefixed with this fragment's tracker detail when that
                    // detail has text, as "<detail> - <active ingredient>". Otherwise it is the
                    // active-ingredient value alone.
                    if (!TextUtils.isEmpty(contentDetailForTracker.getRawValue())) {
                        category = contentDetailForTracker.getRawValue() + " - " + category;
                    }

                    VETUrlData vetUrlData = VETUrlData.Companion.createWithContentURL(uri);
                    // getContext is null once the fragment is detached, and then the click does
                    // nothing.
                    if (getContext() != null) {
                        VETUrlManager.openUrlData(vetUrlData, getContext(), contentForTracker.getRawValue(), itemId, category);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

        return rootView;
    }
}
