/*
 * Shows the bundled terms-of-use HTML in a full-screen WebView under an action bar with the home
 * color and an up arrow, and logs a page view each time the screen starts.
 */
package com.fendario.vetfacilbrasil.home;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.common.DefaultActionBarActivity;

public class UseTermsActivity extends DefaultActionBarActivity {
	
	private static final String TAG = UseTermsActivity.class.getSimpleName();

    
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs whenever the activity becomes visible, so returning to this screen logs
		// another view.
		VetFacilLogs.getInstance().logPageView("Termos de Uso");		
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The up arrow this enables is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorHome)));
        
		WebView wv = new WebView(this);
		setContentView(wv);	
		wv.loadUrl("file:///android_asset/html/TermsOfUse.html"); // Set the resource /assets/html/TermsOfUse.html in the webview.
	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean retValue = true;
		// Returns true for the up arrow, which is handled here; every other item is passed to the
		// superclass.
		switch (item.getItemId()) {
			case android.R.id.home: // Handle the back button in the action bar.
				onBackPressed();
				break;
			default:
				retValue = super.onOptionsItemSelected(item);
				break;
		}
		return retValue;
	}
}
