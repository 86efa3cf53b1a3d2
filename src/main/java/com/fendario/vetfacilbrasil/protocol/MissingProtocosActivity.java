/*
 * Hosts MissingProtocolsFragment in its own activity. It sets the layout and gives the action bar
 * an up button and the protocol colour. It adds the fragment only on first creation, and the home
 * button closes the activity.
 */
package com.fendario.vetfacilbrasil.protocol;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.DefaultActionBarActivity;

public class MissingProtocosActivity extends DefaultActionBarActivity {

	private static final String TAG = MissingProtocosActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.missing_protocols_activity);

		//Setup the action bar
		final ActionBar actionBar = getSupportActionBar();
		// The theme must supply an action bar, because a null returned here throws on this call.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorProtocol)));

		// On recreation the fragment manager restores the existing fragment, so adding another one
		// would stack a duplicate in the container.
		if (savedInstanceState == null) {
			// Create the detail fragment and add it to the activity
			// using a fragment transaction.
			MissingProtocolsFragment fragment = new MissingProtocolsFragment();
			if (fragment != null) {
				getSupportFragmentManager().beginTransaction().add(R.id.missing_protocols_container, fragment).commit();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;

		int id = item.getItemId();

		// Up simply finishes this activity and returns to whatever screen opened it; returning
		// true marks the item as handled.
		if (id == android.R.id.home) {
			finish();
			ret = true;
		}
		else {
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}

}
