/*
 * Base fragment for the calculator screens. onCreate sets tracker defaults, clears the action bar
 * title, loads the CDCalculator named by ARG_ITEM_ID and shows its name as the title when it is
 * non-empty. A page view is logged on every resume, plus once more after creation when the
 * arguments request it. Subclasses override getHelpDescription, and the hosting activity reads the
 * help name, description and calculator for its help screen.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fendario.vetfacilbrasil.common.DefaultFragment;
import com.fendario.vetfacilbrasil.datamodel.CDCalculator;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;

/**
 * A fragment representing a single CalculatorItem detail screen.
 */
public class CalculatorDetailFragment extends DefaultFragment {

    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";
    /**
     * Boolean argument; when true, onCreate logs one page view in addition to the one onResume
     * logs.
     */
    public static final String ARG_PAGEVIEW_AFTER_CREATION = "pageview_after_creation";


    private static final String TAG = "CalculatorDetailFragment";

    /**
     * The calculator this fragment is presenting.
     */
    private CDCalculator mCalculator;

    @Override
    public void onResume() {
        super.onResume();
        // Logs again on every resume, including the return from the help screen.
        logPageView();
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CalculatorDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArgsTrackerParameters();
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Calculator;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        ActionBar actionBar = null;
        if (getActivity() != null) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // The title is cleared first, so a missing calculator or an empty name leaves it
                // blank instead of showing a previous title.
                actionBar.setTitle("");
            }
        }

        if (getArguments() != null) {

            if (getArguments().containsKey(ARG_ITEM_ID)) {
                int itemId = getArguments().getInt(ARG_ITEM_ID);
                // Ids of zero or below skip the load and leave mCalculator null.
                if (itemId > 0) {
                    mCalculator = CDCalculator.loadWithId(itemId);

                    if ((actionBar != null) && (mCalculator != null)) {
                        if (!TextUtils.isEmpty(mCalculator.getItemName())) {
                            // try to update action bar title
                            actionBar.setTitle(mCalculator.getItemName());
                        }
                    }
                }
            }

            if (getArguments().containsKey(ARG_PAGEVIEW_AFTER_CREATION)) {
                boolean pageViewAfterCreation = getArguments().getBoolean(ARG_PAGEVIEW_AFTER_CREATION, false);
                if (pageViewAfterCreation) {
                    logPageView();
                }
            }
        }

    }

    public CDCalculator getCalculator() {
        return mCalculator;
    }

    /**
     * Reads mCalculator directly, so it depends on onCreate having loaded a calculator.
     */
    public String getHelpName() {
        return mCalculator.getItemName();
    }

    /**
     * The default is empty; subclasses such as AgeCalc and BodySurfaceCalc return their own text.
     */
    public String getHelpDescription() {
        return "";
    }

    public int getPartialWidth() {
        int width = 0;
        if (getActivity() != null) {
            DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
            // One tenth of the screen width in pixels, so a 1080-pixel screen gives 108. Returns 0
            // while the fragment is not attached to an activity.
            width = metrics.widthPixels / 10;
        }
        return width;
    }

}
