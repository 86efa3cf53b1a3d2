package com.fendario.vetfacilbrasil.drug;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.ItemsHistory;
import com.fendario.vetfacilbrasil.common.MathActionBarActivity;

/**
 * An activity representing a single item detail screen.
 * <p/>
 * This activity is mostly just a 'shell' activity containing nothing more than a {@link DrugDetailFragment}.
 */
public class DrugDetailActivity extends MathActionBarActivity
{
    private static final String TAG = DrugDetailActivity.class.getSimpleName();

    private boolean hideShowroomButton = false;
    /**
     * Set in onCreate when this activity adds the fragment or finds it restored; otherwise it stays null.
     */
    private DrugDetailFragment mCurrentFragment;

    @Override
    public void onStart()
    {
        super.onStart();

        // Logs the page view on every start, including returning to this screen, not just the
        // first creation.
        if (mCurrentFragment != null)
        {
            mCurrentFragment.logPageView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drug_detail_activity);

        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorDrug)));

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null)
        {
            // A missing item_id reads as 0, which fails the check below, so no history entry is
            // written and no fragment is added.
            int itemId = getIntent().getIntExtra("item_id", 0);
            hideShowroomButton = getIntent().getBooleanExtra("hide_showroom_button", false);

            if (itemId > 0)
            {
                // Written only on a fresh creation, so recreating the activity does not record the
                // same access twice.
                ItemsHistory.getInstance().addAccessedItemWithItemId(itemId);

                Bundle arguments = new Bundle();
                arguments.putInt("item_id", itemId);
                // The flag is copied into the fragment arguments so the fragment gets it even when
                // restored without this block.
                arguments.putBoolean("hide_showroom_button", hideShowroomButton);

                mCurrentFragment = new DrugDetailFragment();

                if (mCurrentFragment != null)
                {
                    mCurrentFragment.setArguments(arguments);
                    getSupportFragmentManager().beginTransaction().add(R.id.drug_detail_container, mCurrentFragment).commit();
                }
            }
        }
        else if (getSupportFragmentManager().findFragmentById(R.id.drug_detail_container) instanceof DrugDetailFragment)
        {
            mCurrentFragment = (DrugDetailFragment) getSupportFragmentManager().findFragmentById(R.id.drug_detail_container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;

        switch (item.getItemId())
        {
            case android.R.id.home:

                // Finishing returns to whatever started this activity instead of starting a parent
                // screen.
                finish();
                handled = true;
            break;

            default:

                handled = super.onOptionsItemSelected(item);
            break;
        }

        return handled;
    }
}
