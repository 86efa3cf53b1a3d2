package com.fendario.vetfacilbrasil.referencevalue;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.ItemsHistory;
import com.fendario.vetfacilbrasil.common.MathActionBarActivity;

/**
 * An activity representing a single ReferenceValue detail screen.
 * <p/>
 * This activity is mostly just a 'shell' activity containing nothing more than a {@link ReferenceValueDetailFragment}.
 */
public class ReferenceValueDetailActivity extends MathActionBarActivity {
	
	/**
	 * Tag for class name.
	 */
	private static final String TAG = ReferenceValueDetailActivity.class.getSimpleName();
	
	/**
	 * Current detail fragment.
	 */
	private ReferenceValueDetailFragment mCurrentFragment;

	/**
	 * Used for log page view.
	 */
	@Override
	public void onStart() {
	    // mCurrentFragment is set in onCreate when the fragment is added or found restored.
	    super.onStart();
	    if (mCurrentFragment != null) {
	    	mCurrentFragment.logPageView();	
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reference_value_detail_activity);
		
		// style the Action bar.
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorRefValue)));

		// savedInstanceState is non-null when there is fragment state (saved from a previous configuration change) from which this activity can restored.
		if (savedInstanceState == null) {
			// Create the detail fragment and add it to the activity using a fragment transaction.
			int item_id = getIntent().getIntExtra(ReferenceValueDetailFragment.ARG_ITEM_ID, 0); 
			// A missing extra gives the default 0. Zero or a negative id records no history and
			// adds no fragment, so the container stays empty.
			if(item_id > 0){
				// register as accessed.
				ItemsHistory.getInstance().addAccessedItemWithItemId(item_id);
					
				Bundle arguments = new Bundle();
				arguments.putInt(ReferenceValueDetailFragment.ARG_ITEM_ID,item_id);
				
				mCurrentFragment = new ReferenceValueDetailFragment();
				if (mCurrentFragment != null) {
					mCurrentFragment.setArguments(arguments);
					getSupportFragmentManager().beginTransaction().add(R.id.reference_value_detail_container, mCurrentFragment).commit();
				}
			}
		}
		else if (getSupportFragmentManager().findFragmentById(R.id.reference_value_detail_container) instanceof ReferenceValueDetailFragment) {
			mCurrentFragment = (ReferenceValueDetailFragment) getSupportFragmentManager().findFragmentById(R.id.reference_value_detail_container);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handles Action bar item clicks here.
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Up finishes this activity and returns to whatever is beneath it.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
