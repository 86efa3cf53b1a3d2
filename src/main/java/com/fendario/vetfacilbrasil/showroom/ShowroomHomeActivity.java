package com.fendario.vetfacilbrasil.showroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.common.DefaultActionBarActivity;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.parse.DrugCompanyLikeCountControlList;
import com.fendario.vetfacilbrasil.parse.LikeCountControl;
import com.fendario.vetfacilbrasil.showroom.quiltview.ShowroomQuiltView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Lists the companies available in the showroom, with product and like counts, in a quilt view.
 * Order follows priority but is shuffled among companies that share a priority.
 */
public class ShowroomHomeActivity extends DefaultActionBarActivity {
	
	private static final String TAG = ShowroomHomeActivity.class.getSimpleName();
	
	// MARK: Instance variable declarations
	private FrameLayout mRootView;
	private ShowroomQuiltView mQuiltView;
	public boolean isLandscape = false;
	private ArrayList<CDDrugCompany> listOfItems = new ArrayList<CDDrugCompany>();
	private ArrayList<LikeCountControl> listOfLikeCount = new ArrayList<LikeCountControl>();
	
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	//make sure it's the right notification
	    	if (intent.getAction().equals("VSLikeCountControlDidLoadListNotification")) {
	    		// Only acts on the broadcast sent by DrugCompanyLikeCountControlList. The same
	    		// action from any other sender is ignored.
	    		if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("sender")) &&
	    			intent.getStringExtra("sender").equals(DrugCompanyLikeCountControlList.class.getName())) {
	    			//load from notification
	    			drugCompanyLikeCountControlDidLoad();
	    		}
	    	}
	    }
	};
	
	@Override
	protected void onStart() {
		super.onStart();
		VetFacilLogs.getInstance().logPageView("Lista de Marcas");
	}
	
	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showroom_home_activity);
        
        //adjusting ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorHome)));
        
        //defining orientation type
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        	isLandscape = false;
        else
        	isLandscape = true;
        
        //fetching data
        SQLiteDatabase mDB = DatabaseHelper.getInstance().getDatabase();
        Cursor cursor = mDB.rawQuery(this.listOfItemsSQLCommand(), null);
        // listOfItems must be filled before addQuiltView, which builds the rows from it.
        this.getDataFromCursor(cursor);
        cursor.close();
        
        //fetching layout variables
        mRootView = (FrameLayout) findViewById(R.id.root_view);
        
        //configuring main data
        this.addQuiltView();
        
        //Register to receive messages
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("VSLikeCountControlDidLoadListNotification");
        // The receiver is registered before the refresh is requested, so a load that finishes
        // quickly still reaches this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, intentFilter);
        
        //obtaining like count list
        DrugCompanyLikeCountControlList.getInstance().refreshMostLikedObjects();
    }
    
    /**
     * Creates a new quilt view on every call. Any earlier one must already be removed from
     * mRootView, or two would be stacked.
     */
    private void addQuiltView() {
		//setting up main quiltview to hold the data in it
    	mQuiltView = null;
    	mQuiltView = new ShowroomQuiltView(this);
    	
    	//reload the layout
    	mQuiltView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    	
    	// adjusting patch horizontal padding
    	mQuiltView.setChildPadding(6);
    	
    	//add the quilt view
    	mRootView.addView(mQuiltView);
    	
    	//refresh the item's data
    	this.refreshGridViewItems();
    }
    
  	/**
  	 * Replaces the like list with the singleton's current list and rebuilds every row.
  	 */
  	public void drugCompanyLikeCountControlDidLoad() {
  		//refreshing like counts
  		listOfLikeCount = DrugCompanyLikeCountControlList.getInstance().mostLikedObjects;
  		
  		//refresh the ui with the new data
  		this.refreshGridViewItems();
  	}
    
    //MARK: ListOfItems Methods
	private String listOfItemsSQLCommand() {
		//obtaining the correct sql command
		String sqlCommand = "SELECT * FROM ZCDDRUGCOMPANY" +
				" WHERE ZSHOWROOMAVAILABLE = 1" +
				" ORDER BY ZSHOWROOMPRIORITY ASC";	
		
		return sqlCommand;
	}
	
	/**
	 * Shuffles companies within each run of equal priority while keeping the runs in order. For
	 * example, priorities 1,1,2,2,2 give the two 1s in random order, then the three 2s in random
	 * order.
	 */
	private void getDataFromCursor(Cursor cursor) {
		//removing array elements
		listOfItems.clear();
		
		//new temporary structures
		ArrayList<CDDrugCompany> tempArray = new ArrayList<CDDrugCompany>();
		ArrayList<CDDrugCompany> tempArrayForRandom = new ArrayList<CDDrugCompany>();
		
		//dummy to hold the current priority
		int curShowroomPriority = 0, tempCompanyPriority = 0;
		
		//check if there are any elements present
		if (cursor.getCount() > 0 ) {
			//iterating through data
			while ( cursor.moveToNext() ) {
				//defining the object
				CDDrugCompany drugCompany = CDDrugCompany.loadWithId(cursor.getInt(cursor.getColumnIndex("ZDRUGCOMPANYID")));
				
				//MARK: Showroom random positioning
				tempCompanyPriority = drugCompany.getShowroomPriority() == null ? 0 : drugCompany.getShowroomPriority();
				
				//check if it is still sharing the same priority
				if (tempCompanyPriority != curShowroomPriority)
					dumpRandomArrayIntoArray(tempArrayForRandom, tempArray);
				
				//add to temporary array to randomize
				tempArrayForRandom.add(drugCompany);
				
				//update current priority
				curShowroomPriority = tempCompanyPriority;
			}
		}
		
		//dumping remaining randomized data into final data structure
		dumpRandomArrayIntoArray(tempArrayForRandom, tempArray);
		
		//assigning over final structure
		listOfItems = tempArray;
	}
	
	/**
	 * Moves every element of dumpArray to the end of intoArray in random order. dumpArray is left
	 * empty, so it can be reused for the next group.
	 */
	private void dumpRandomArrayIntoArray(ArrayList<CDDrugCompany> dumpArray, ArrayList<CDDrugCompany> intoArray) {
		//randomly dumping the elements
		int randomNbr;
		Random random = new Random();
		
		while (dumpArray.size() > 0) {
			randomNbr = random.nextInt( dumpArray.size() );
			intoArray.add( dumpArray.get(randomNbr) );
			// randomNbr is an int, so this removes by index, not by object.
			dumpArray.remove(randomNbr);
		}
	}
	
	//MARK: Listener Classes
	private abstract class OnQuiltClickListener implements View.OnClickListener {
        public CDDrugCompany mDrugCompany;

		public OnQuiltClickListener(CDDrugCompany drugCompany) {
            mDrugCompany = drugCompany;
        }
    }
    
    //MARK: Activity Overrided Methods
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		else if (item.getItemId() == R.id.action_marca_amiga) {
	        VetFacilLogs.getInstance().logEvent("Navegação", "Acessou Popup Marca Amiga", "Via Bar Button da Lista de Marcas", null, (HashMap)null, "Lista de Marcas");
	    	
			// A null view anchors the popover to the top of the root view. The method then falls
			// through to super.
			ShowroomAbout.showMarcaAmigaPopover(this, mRootView, null);
	    }
		return super.onOptionsItemSelected(item);
	}
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		//getting the inflated menu
		getMenuInflater().inflate(R.menu.menu_showroom, menu);
		
	    return true;
	}

    //MARK: Reference Methods for ListOfItems
	public void refreshGridViewItems() {
		//custom variables
        ArrayList<View> views = new ArrayList<View>();

        boolean isFirstItem = true;
        
        //fetching the items
        for (CDDrugCompany drugCompany : listOfItems) {
        	//setting the inflater
        	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	
        	//MARK: Showroom Layout
        	View row = inflater.inflate(R.layout.showroom_home_item, null);
        	
        	if (row != null) {
        		//defining on click listener
        		row.setOnClickListener(new OnQuiltClickListener(drugCompany) {
					@Override
					public void onClick(View v) {
						VetFacilLogs.getInstance().logEvent("Navegação", "Acessou Marca", "Via Lista de Marcas", null, mDrugCompany, "Lista de Marcas");
						
						Intent i = new Intent(getApplicationContext(), ShowroomDetailActivity.class);
				        i.putExtra("company_id", mDrugCompany.getDrugCompanyId());
				        startActivity(i);
					}
	       		});
        		
        		//reference the background view and change the color
        		FrameLayout background = (FrameLayout) row.findViewById(R.id.item_background);
        		if (background != null) {
        			// The company model carries no showroom colors any more, so the layout's
        			// background stays.
        		}
        		
        		//configuring drug company logo
        		ImageView imageItem = (ImageView) row.findViewById(R.id.item_drug_company_logo);
        		if (imageItem != null) {
        			//obtaining the image id
        			Uri imageUri = drugCompany.getFinalCompanyImageUri();
        			
        			// A null uri means the company has no logo. INVISIBLE keeps the logo's
        			// space in the layout.
        			if (imageUri != null) {
        				// delegate image to the logo url
        				imageItem.setVisibility(View.VISIBLE);
        		    	Glide.with(imageItem).load(imageUri).into(imageItem);
        		    	
        		    	//delegate padding
        		    	float metrics = getResources().getDisplayMetrics().density;
        		    	
        		    	if (isFirstItem) {
        		    		// At density 2, the first item gets 60 px horizontal and 50 px
        		    		// vertical padding.
        		    		int xPadding = (int) (30f * metrics);
            		    	int yPadding = (int) (25f * metrics);
            		    	
            		    	imageItem.setPadding(xPadding, yPadding, xPadding, yPadding);
        		    	}
        		    	else {
        		    		int xPadding = (int) (15f * metrics);
            		    	int yPadding = (int) (5f * metrics);
            		    	
            		    	imageItem.setPadding(xPadding, yPadding, xPadding, yPadding);
        		    	}
        			}
        			else {
        		    	imageItem.setVisibility(View.INVISIBLE);
        		    }
        		}
        		
        		//configuring the drug company product count
        		TextView counterViewProduct = (TextView) row.findViewById(R.id.item_product_count);
        		if (counterViewProduct != null) {
        			counterViewProduct.setText( String.valueOf( drugCompany.getDrugs().size() ) );
        		}
        		
        		TextView counterDescrViewProduct = (TextView) row.findViewById(R.id.item_product_count_descr);
        		if (counterDescrViewProduct != null) {
        			// Only exactly one product is singular; zero shows "produtos".
        			if (drugCompany.getDrugs().size() == 1) {
        				counterDescrViewProduct.setText( "produto" );
        			}
        			else {
        				counterDescrViewProduct.setText( "produtos" );
        			}
        		}
        		
        		//defining default ui
        		TextView counterViewLikeCount = (TextView) row.findViewById(R.id.item_like_count);
        		if (counterViewLikeCount != null) {
        			counterViewLikeCount.setVisibility(View.INVISIBLE);
        		}
        		
        		TextView counterDescrLikeCount = (TextView) row.findViewById(R.id.item_like_count_descr);
        		if (counterDescrLikeCount != null) {
        			counterDescrLikeCount.setVisibility(View.INVISIBLE);
        		}
        		
        		//configuring the drug company like count
        		if (counterViewLikeCount != null && counterDescrLikeCount != null && listOfLikeCount.size() > 0) {
        			//make like image and descriptions visible
        			counterViewLikeCount.setVisibility(View.VISIBLE);
        			counterDescrLikeCount.setVisibility(View.VISIBLE);
        			
        			//defining default ui
        			counterViewLikeCount.setText("0");
        			if (isFirstItem) {
        				counterDescrLikeCount.setText("recomendam");
        			}
        			else {
        				counterDescrLikeCount.setText("");
        			}
        			
        			// There is no break, so if a company appears twice, the last match wins.
        			for (LikeCountControl likedObject : listOfLikeCount) {
        				if (likedObject.objectLikeId == drugCompany.getDrugCompanyId()) {
        					//assigning the like count value
        					counterViewLikeCount.setText( String.valueOf(likedObject.objectLikeCount) );
        					
        					//delegate correct message
        					if (isFirstItem) {
        						if (likedObject.objectLikeCount == 1) {
            						counterDescrLikeCount.setText("recomenda");
            					}
            					else {
            						counterDescrLikeCount.setText("recomendam");
            					}	
        					}
        					else {
        						counterDescrLikeCount.setText("");
        					}
        				}
        			}
        		}
        		
        		//adding the view to be displayed
        		views.add(row);
        	}
        	
        	//we already passed the first item
        	isFirstItem = false;
        }
        
        //refresh the quilt view with the new patches
        mQuiltView.refreshWithPatchViews(views);
	}
    
    //MARK: Showroom onConfigurationChanged
  	@Override
  	public void onConfigurationChanged(Configuration newConfig) {
  		// The old quilt view is removed before a new one is added, so only one quilt view is ever
  		// in the root view.
  		super.onConfigurationChanged(newConfig);

  		// An orientation that is neither landscape nor portrait leaves isLandscape unchanged.
  		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
  			isLandscape = true;
  		else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
  			isLandscape = false;
  		
  		//reloading the quilt view
  		if (mQuiltView != null)
  			mRootView.removeView(mQuiltView);
  		
  		this.addQuiltView();
  	}
   
}
