/*
 * Shows the help page for one calculator. onCreate reads the name and description extras that
 * CalculatorDetailActivity sends, keeping empty strings when they are missing, then setupHelpData
 * fills the two text views. The description is passed through VETUtil.convertStringToHTMLFormat
 * and rendered as HTML. A page view is logged on every resume, and the up button finishes the
 * activity.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.datamodel.CDCalculator;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;

/**
 * An activity representing a single CalculatorHelpItem detail screen.
 */
public class CalculatorHelpActivity extends DefaultActivity {

    /**
     * The intent extra holding the calculator item ID.
     */
    public static final String ARG_ITEM_ID = "item_id";
    public static final String ARG_HELP_NAME = "help_name";
    public static final String ARG_HELP_DESCRIPTION = "help_description";

    private static final String TAG = "CalculatorHelpActivity";

    /**
     * Empty defaults mean that missing extras show empty text instead of null.
     */
    private String mHelpName = "";
    private String mHelpDescription = "";


    @Override
    protected void onResume() {
        super.onResume();
        logPageView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator_help_activity);

        readArgsTrackerParameters();
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.CalculatorHelp;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        Toolbar myToolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {

            // A field is overwritten only when its extra is present and non-null.
            if (arguments.getString(ARG_HELP_NAME) != null) {
                mHelpName = arguments.getString(ARG_HELP_NAME);
            }
            if (arguments.getString(ARG_HELP_DESCRIPTION) != null) {
                mHelpDescription = arguments.getString(ARG_HELP_DESCRIPTION);
            }

            if (arguments.getInt(ARG_ITEM_ID) > 0) {
                int itemId = arguments.getInt(ARG_ITEM_ID);
                if (itemId > 0) {
                    CDCalculator.loadWithId(itemId);
                }
            }
        }

        // Runs after the extras are read, so the views show the final values.
        setupHelpData();
    }

    private void setupHelpData() {
        TextView helpNameTextView = findViewById(R.id.help_name_text);
        if ((helpNameTextView != null) && (mHelpName != null)) {
            helpNameTextView.setText(mHelpName);
        }
        TextView helpDescriptionTextView = findViewById(R.id.help_description_text);
        if ((helpDescriptionTextView != null) && (mHelpDescription != null)) {
            // Conversion happens before Html.fromHtml in legacy mode, so markup such as the "<b>"
            // in a description shows as formatting.
            helpDescriptionTextView.setText(Html.fromHtml(VETUtil.convertStringToHTMLFormat(mHelpDescription),Html.FROM_HTML_MODE_LEGACY));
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
