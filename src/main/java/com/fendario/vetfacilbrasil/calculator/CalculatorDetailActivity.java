/*
 * Hosts a single calculator screen. createIntent puts the item id in an extra. On a fresh start,
 * onCreate maps that id to a new calculator fragment, copies any dosage and reference extras into
 * the fragment's arguments, and adds it to the container. After a recreation, it takes back the
 * fragment the system restored. The held fragment feeds the help menu item, which starts
 * CalculatorHelpActivity with the fragment's help name, description and calculator id.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;

/**
 * An activity representing a single CalculatorItem detail screen.
 */
public class CalculatorDetailActivity extends DefaultActivity {

    private static final String TAG = "CalculatorDetailActivity";
    /**
     * Null when the id is not positive or has no calculator in this variant. The help item is then
     * not handled here and falls through to super.
     */
    private CalculatorDetailFragment mCurrentFragment;

    public static Intent createIntent(Context context, int itemId) {
        Intent intent = new Intent(context, CalculatorDetailActivity.class);
        // Uses the fragment's ARG_ITEM_ID as the key, so the value read in onCreate can be copied
        // into the fragment arguments under that same key.
        intent.putExtra(CalculatorDetailFragment.ARG_ITEM_ID, itemId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator_detail_activity);

        readArgsTrackerParameters();
        // Defaults apply only when readArgsTrackerParameters left the content Empty; tracker
        // values passed in the intent are kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Calculator;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        Toolbar myToolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            int itemId = getIntent().getIntExtra(CalculatorDetailFragment.ARG_ITEM_ID, 0);
            // A missing extra reads as 0, so nothing is added and the container stays empty.
            if (itemId > 0) {
                Bundle arguments = new Bundle();
                arguments.putInt(CalculatorDetailFragment.ARG_ITEM_ID,
                        itemId);
                // Each optional extra is copied only when present. Missing extras are therefore
                // absent from the arguments, rather than stored as 0.0 or null.
                if (getIntent().hasExtra("min_dosage_value")) {
                    arguments.putDouble("min_dosage_value",
                            getIntent().getDoubleExtra("min_dosage_value",0.0));
                }
                if (getIntent().hasExtra("max_dosage_value")) {
                    arguments.putDouble("max_dosage_value",
                            getIntent().getDoubleExtra("max_dosage_value",0.0));
                }
                if (getIntent().hasExtra("dosage_uom")) {
                    arguments.putString("dosage_uom",
                            getIntent().getStringExtra("dosage_uom"));
                }
                if (getIntent().hasExtra("reference_value")) {
                    arguments.putString("reference_value",
                            getIntent().getStringExtra("reference_value"));
                }
                if (getIntent().hasExtra("reference_uom")) {
                    arguments.putString("reference_uom",
                            getIntent().getStringExtra("reference_uom"));
                }
                // A null fragment (the id maps to no calculator of this app variant) leaves the
                // container empty.
                mCurrentFragment = calculatorClassForItemId(getIntent().getIntExtra(CalculatorDetailFragment.ARG_ITEM_ID, 0));
                if (mCurrentFragment != null) {
                    // Arguments must be set before the transaction commits, because the fragment's
                    // onCreate reads ARG_ITEM_ID to load its calculator and set the toolbar title.
                    mCurrentFragment.setArguments(arguments);
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.calculator_detail_container, mCurrentFragment)
                            .commit();
                }
            }
        } else {
            // The restored fragment serves the help menu after a recreation (e.g. a rotation).
            mCurrentFragment = (CalculatorDetailFragment) getSupportFragmentManager().findFragmentById(R.id.calculator_detail_container);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        // The help item is always inflated; what happens on tap depends on whether a fragment is
        // held.
        inflater.inflate(R.menu.menu_calculator_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_calculator_help && this.mCurrentFragment != null) {
            Intent intent = new Intent(this, CalculatorHelpActivity.class);
            // Each extra is added only when the fragment returns a non-null value; otherwise
            // CalculatorHelpActivity keeps its empty-string defaults.
            if (this.mCurrentFragment.getHelpName() != null) {
                intent.putExtra(CalculatorHelpActivity.ARG_HELP_NAME, this.mCurrentFragment.getHelpName());
            }
            if (this.mCurrentFragment.getHelpDescription() != null) {
                intent.putExtra(CalculatorHelpActivity.ARG_HELP_DESCRIPTION, this.mCurrentFragment.getHelpDescription());
            }
            if (this.mCurrentFragment.getCalculator() != null) {
                // Sent as an int under the help activity's ARG_ITEM_ID, which that activity reads
                // with getInt.
                intent.putExtra(CalculatorHelpActivity.ARG_ITEM_ID, this.mCurrentFragment.getCalculator().getItemId());
            }
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Builds a fresh fragment for a calculator id. The mapping depends on the app variant reported
     * by VETAppControl.isVetSmartBE(), so one id can open different screens: 10004 gives
     * FluidRepositionCalc in the default variant and AgeCalc in the other. The default variant
     * covers 10001 to 10012 and the other covers 10001 to 10005; any other id returns null.
     */
    private static CalculatorDetailFragment calculatorClassForItemId(int itemId) {

        if (!VETAppControl.isVetSmartBE()) {

            switch (itemId) {
                case 10001:
                    return new AgeCalc();

                case 10002:
                    return new DueDateCalc();

                case 10003:
                    return new FluidInfusionCalc();

                case 10004:
                    return new FluidRepositionCalc();

                case 10005:
                    return new BodySurfaceCalc();

                case 10006:
                    return new EnergyCalc();

                case 10007:
                    return new TransfusionCalc();

                case 10008:
                    return new DosageCalc();

                case 10009:
                    return new InfusionCalc();

                case 10010:
                    return new ConversionCalc();

                case 10011:
                    return new DogPainEvaluationCalc();

                case 10012:
                    return new DogComatoseEvaluationCalc();
            }
            return null;

        } else {

            switch (itemId) {
                case 10001:
                    return new ConversionCalc();

                case 10002:
                    return new DosageCalc();

                case 10003:
                    return new DueDateCalc();

                case 10004:
                    return new AgeCalc();

                case 10005:
                    return new InfusionCalc();

            }
            return null;
        }
    }
}
