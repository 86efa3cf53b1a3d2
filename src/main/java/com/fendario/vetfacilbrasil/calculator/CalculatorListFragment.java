/*
 * Shows every calculator as a row in a vertical list and opens the tapped calculator through the
 * URL manager. onCreate settles the tracker content before the view exists, and both the click
 * handler and the resume-time page log use it. getItems loads every calculator record and turns
 * each one into a DefaultVerticalRow. Each row carries its record, and the click handler reads
 * that record back to get the URL data to open.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow;
import com.fendario.vetfacilbrasil.common.DefaultFragment;
import com.fendario.vetfacilbrasil.datamodel.CDCalculator;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import java.util.ArrayList;

public class CalculatorListFragment extends DefaultFragment {

    public static final String TAG = "CalculatorListFragment";

    /**
     * Attaches an empty argument bundle, so the fragment starts with arguments even when no
     * tracker values are passed.
     */
    public static CalculatorListFragment newInstance() {
        CalculatorListFragment fragment = new CalculatorListFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page view on every resume, not only on first creation, using the tracker content
        // that onCreate settled.
        logPageView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArgsTrackerParameters();

        // The list's own content and detail are used only when the arguments gave no tracker
        // content; caller-supplied values are kept as they are.
        if(contentForTracker == VETLogContent.Empty){
            contentForTracker = VETLogContent.CalculatorList;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.calculator_list, container, false);

        // Only DefaultVerticalRow objects that carry an item open anything; any other object, or a
        // tap while the fragment has no activity, is ignored. The current tracker content and
        // detail raw values are forwarded with the URL data.
        AllRecyclerViewAdapter rvAdapter = new AllRecyclerViewAdapter(getActivity(), getItems(), object -> {
            if (object instanceof DefaultVerticalRow) {
                DefaultVerticalRow row = (DefaultVerticalRow) object;
                if (getActivity() != null && row.getItem() != null) {
                    VETUrlManager.openUrlData(row.getItem().getVETUrlData(), getActivity(), contentForTracker.getRawValue(), "", contentDetailForTracker.getRawValue());
                }
            }
        });

        RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.calculator_list);
        // Without an activity no layout manager is set, and the RecyclerView lays out nothing
        // until it gets one.
        if (getActivity() != null) {
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(rvAdapter);

        return rootView;
    }

    private ArrayList<Object> getItems() {
        // Passes null to load the whole calculator list; rows keep the order the list is returned
        // in.
        ArrayList<CDCalculator> calcList = CDCalculator.loadAllItems(null);
        ArrayList<Object> rows = new ArrayList<>();

        for (CDCalculator calc: calcList){
            // Zero is the "no icon" value, and it is also what getIdentifier returns when no
            // drawable matches the name.
            int drawableRowIcon = 0;

            // Records without an image URL keep icon 0. For example, "dosage.png" is looked up as
            // the drawable named "dosage" in this app's package.
            if(calc.getItemImageURL() != null){
                // drawable resource name is the image file name without its extension
                String replicateName = calc.getItemImageURL().substring(0, calc.getItemImageURL().lastIndexOf('.'));

                if (getActivity() != null) {
                    drawableRowIcon = getActivity().getResources().getIdentifier(replicateName, "drawable", getActivity().getPackageName());
                    if (drawableRowIcon == 0) {
                        drawableRowIcon = 0;
                    }
                }
            }

            // The item id and name are converted with String.valueOf, so a null name becomes the
            // text "null". The record itself is kept as the row item for the click handler.
            DefaultVerticalRow item = new DefaultVerticalRow(
                    String.valueOf(calc.getItemId()),
                    String.valueOf(calc.getItemName()),
                    drawableRowIcon,
                    "left",
                    calc);

            rows.add(item);
        }

        return rows;
    }
}
