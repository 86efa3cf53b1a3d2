/*
 * Shows the detail of one protocol, chosen by the item id passed in the launching intent. On first
 * creation it records the id in the recently accessed history. It then adds a
 * ProtocolDetailFragment that carries the id as an argument. After recreation it finds the
 * restored fragment instead. Each onStart asks that fragment to log a page view.
 */
package com.fendario.vetfacilbrasil.protocol;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.ItemsHistory;
import com.fendario.vetfacilbrasil.common.MathActionBarActivity;

public class ProtocolDetailActivity extends MathActionBarActivity {
	
	private static final String TAG = ProtocolDetailActivity.class.getSimpleName();
	/**
	 * Stays null when the intent has no positive item id, which leaves the container empty.
	 */
	private ProtocolDetailFragment mCurrentFragment;
	
	@Override
	public void onStart() {
		super.onStart();
		// mCurrentFragment is set in onCreate when the fragment is added or found restored.
		if (mCurrentFragment!=null) {
			// onStart runs on every return to the foreground, so a page view is logged each time,
			// not only on first creation.
			mCurrentFragment.logPageView();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.protocol_detail_activity);

		//Setup the action bar
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorProtocol)));
		if (savedInstanceState == null) {
			// Create the detail fragment and add it to the activity
			// using a fragment transaction.
			int itemId = getIntent().getIntExtra(ProtocolDetailFragment.ARG_ITEM_ID, 0);
			if (itemId > 0) {
				//Add to the history of last accessed items
				ItemsHistory.getInstance().addAccessedItemWithItemId(itemId);

				Bundle arguments = new Bundle();
				// Passing the id as an argument lets the fragment rebuild its protocol on its own
				// when it is recreated.
				arguments.putInt(ProtocolDetailFragment.ARG_ITEM_ID, itemId);
				mCurrentFragment = new ProtocolDetailFragment();
				if (mCurrentFragment != null) {
					mCurrentFragment.setArguments(arguments);
					getSupportFragmentManager().beginTransaction().add(R.id.protocol_detail_container, mCurrentFragment).commit();
				}

			}
		}
		else if (getSupportFragmentManager().findFragmentById(R.id.protocol_detail_container) instanceof ProtocolDetailFragment) {
			mCurrentFragment = (ProtocolDetailFragment) getSupportFragmentManager().findFragmentById(R.id.protocol_detail_container);
		}
		
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;

		int id = item.getItemId();

		if (id == android.R.id.home) {
			finish();
			ret = true;
		}
		else {
			// Items other than home fall through to the superclass handling.
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}
	
	

}
