package com.fendario.vetfacilbrasil.referencevalue;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.common.Util;
import com.fendario.vetfacilbrasil.datamodel.CDReferenceValue;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.BloodGas;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.BloodPressure;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.Coagulation;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.CompleteBloodCount;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.Electrolyte;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.PhysiologicalCharacteristics;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.ReferenceValueContent;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.ReferenceValueTable;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.SerumBiochemistry;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;

/**
 * A fragment representing a single ReferenceValue detail screen, with tables for dog and cat.
 */
public class ReferenceValueDetailFragment extends Fragment {
	
	/**
	 * The fragment argument representing the item ID that this fragment represents.
	 */
	public static final String ARG_ITEM_ID = "item_id";
	/**
	 * The fragment argument telling whether the page view is logged right after creation.
	 */
	public static final String ARG_PAGEVIEW_AFTER_CREATION = "pageview_after_creation";

	/**
	 * Tag for class name.
	 */
	private static final String TAG = ReferenceValueDetailFragment.class.getSimpleName();
	/**
	 * View for 'move to dog' button on toolbar.
	 */
	private ImageButton btnDogView;			
	/**
	 * View for 'move to cat' button on toolbar.
	 */
	private ImageView btnCatView;			
	/**
	 * Root view for Fragment.
	 */
	private View vRoot;
	/**
	 * Layout inflated for current fragment.
	 */
	private LayoutInflater mLayoutInflater;
	/**
	 * Current view type pointer.
	 */
	private RefValueViewType mCurrentViewType;

	/**
	 * Pager holding the tables.
	 */
	private ViewPager mViewPager;	
	/**
	 * Title indicator for view pager.
	 */
	private LinePageIndicator mLinePageIndicator;
	/**
	 * ReferenceValue object for detail view
	 */
	public CDReferenceValue mReferenceValue;	
	/**
	 * Tables content for the current reference value.
	 */
	public ReferenceValueContent mReferenceContent;	
	
	/**
	 * Only Dog and Cat are passed to setCurrentViewType. changeViewType treats every value that is
	 * not Dog, NONE included, as Cat.
	 */
	public enum RefValueViewType {
		RefValueViewTypeNONE(0), // init
		RefValueViewTypeDog(1),
		RefValueViewTypeCat(2);
		
		private int type;

		private RefValueViewType(int type) {
			this.type = type;
		}
		
		public int getType(){
			return this.type;
		}
	}
	
	/**
	 * For log page view.
	 */
	public void logPageView() {
		// mReferenceValue is null unless a positive item id was given in the arguments.
		if (mReferenceValue != null) {
			// log page view
			VetFacilLogs.getInstance().logPageView("V. Referencia", mReferenceValue);	
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// style action bar back.
		ActionBar actionBar = ((AppCompatActivity)this.getActivity()).getSupportActionBar();
        if (actionBar != null){
        	actionBar.setTitle("");
        }
		
		if (getArguments() != null) {
			if (getArguments().containsKey(ARG_ITEM_ID)) {
				int item_id = getArguments().getInt(ARG_ITEM_ID);
				if(item_id > 0){
					// Load the reference value specified by the fragment arguments.
					mReferenceValue = new CDReferenceValue(item_id, 0);
					if (mReferenceValue != null) {
						// This get data specific for one entry.
						if (actionBar != null && mReferenceValue.getItemName() != null){
				        	actionBar.setTitle(mReferenceValue.getItemName());
				        }
						
						// Content for current list item.
						mReferenceContent = reverenceValueContentForItemId(mReferenceValue.getItemId());
						
					}
				}
			}
			// log page view
			if (getArguments().containsKey(ARG_PAGEVIEW_AFTER_CREATION)) {
				// A page view is logged here only when the caller set the flag to true. Otherwise
				// the host logs it, as the detail activity does in onStart.
				boolean logAfterCreation = getArguments().getBoolean(ARG_PAGEVIEW_AFTER_CREATION,false);
				if(logAfterCreation) {
					this.logPageView();	
				}
			}
			
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a loaded reference value a bare View is returned. The pager, buttons and
		// indicator then stay null, which is why clearAdapter checks mViewPager.
		if(mReferenceValue != null){
			// Inflate the layout containing a details view
			mLayoutInflater = inflater;
			vRoot = mLayoutInflater.inflate(R.layout.reference_value_detail, container, false);
			
			btnDogView = (ImageButton) vRoot.findViewById(R.id.dog_view_button);
			btnDogView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentViewType(RefValueViewType.RefValueViewTypeDog);
				}
			});
			
			// Both buttons must be ImageButtons in the layout, or these casts throw
			// ClassCastException.
			btnCatView = (ImageButton) vRoot.findViewById(R.id.cat_view_button);
			btnCatView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentViewType(RefValueViewType.RefValueViewTypeCat);
				}
			});
			
			mViewPager = (ViewPager) vRoot.findViewById(R.id.table_pager);
			// index pager 
			mLinePageIndicator = (LinePageIndicator) vRoot.findViewById(R.id.titles);
			// adapt dimensions 
			float density = getResources().getDisplayMetrics().density;
		    // = density-dependent pixels equivalent to 5dip
		    mLinePageIndicator.setSelectedColor(getResources().getColor(R.color.kDefaultColorRefValue));
		    mLinePageIndicator.setUnselectedColor(getResources().getColor(R.color.default_line_indicator_unselected_color));
		    mLinePageIndicator.setStrokeWidth(5 * density);
		    mLinePageIndicator.setLineWidth(25 * density);
		    mLinePageIndicator.setPadding(0, (int) (5 * density), 0, (int)(5 * density));
		    
		    // select dog by default
		    setCurrentViewType(RefValueViewType.RefValueViewTypeDog);
		
		}else{
			return new View(getActivity());
		}
		return vRoot;	
	}
	
	/**
	 * The field is updated before rebuilding so it always names the species on screen.
	 */
	private void setCurrentViewType(RefValueViewType newViewType){
		mCurrentViewType = newViewType;
		changeViewType(mCurrentViewType);
	}
	
	private void changeViewType(RefValueViewType newViewType){
		ArrayList<ReferenceValueTable> tableCollectionForType = null; 
		if(newViewType == RefValueViewType.RefValueViewTypeDog){
			btnDogView.setSelected(true);
			btnCatView.setSelected(false);
			
			btnDogView.setColorFilter(getResources().getColor(R.color.kDefaultWhiteColor));
			btnCatView.setColorFilter(getResources().getColor(R.color.kDefaultColorRefValue));
			
			tableCollectionForType = mReferenceContent.collectionDog;
		}else{
			btnDogView.setSelected(false);
			btnCatView.setSelected(true);
			
			btnDogView.setColorFilter(getResources().getColor(R.color.kDefaultColorRefValue));
			btnCatView.setColorFilter(getResources().getColor(R.color.kDefaultWhiteColor));			
			
			tableCollectionForType = mReferenceContent.collectionCat;
		}
		
		// set adapter
		mViewPager.removeAllViews();
		mViewPager.setAdapter(null);
		// The pages go into the activity's fragment manager, not a child manager, so they outlive
		// this fragment unless removeAllItems removes them. Clearing the views and the old adapter
		// first detaches the previous species' pages.
		mViewPager.setAdapter(new TablesPagerAdapter(getActivity().getSupportFragmentManager(), tableCollectionForType,newViewType, mReferenceValue.getItemId()));
		// mLinePageIndicator
		mLinePageIndicator.setViewPager(mViewPager);
		// The indicator is rebound and refreshed so its line count matches the new collection
		// size.
		mLinePageIndicator.notifyDataSetChanged();

	}
	
	/**
	 * Get value for current item in reference.
	 * @param itemId
	 * @return
	 */
	public ReferenceValueContent reverenceValueContentForItemId(int itemId){
		ReferenceValueContent returnResult = null;
		// Only these seven ids have table content; any other id returns null.
		switch (itemId) {
		case 11001:
			returnResult = new SerumBiochemistry();
			break;
		case 11002:
			returnResult =  new Coagulation();
			break;			
		case 11003:
			returnResult = new Electrolyte();
			break;
		case 11004:
			returnResult = new PhysiologicalCharacteristics();
			break;		
		case 11005:
			returnResult = new BloodGas();
			break;		
		case 11006:
			returnResult = new CompleteBloodCount();
			break;	
		case 11007:
			returnResult = new BloodPressure();
			break;	
		default:
			break;
		}	
		return returnResult;
	}
	
	
	// On tablets, remove the pager fragments.
	@Override
	public void onDetach() {
		if (Util.isTablet(getActivity().getApplicationContext())) {
			clearAdapter();
		}
		super.onDetach();
	}
	
	// On tablets, remove the pager fragments.
	@Override
	public void onDestroyView() {
		if (Util.isTablet(getActivity().getApplicationContext())) {
			clearAdapter();
		}
		// onDestroyView runs before onDetach, so the clearAdapter call in onDetach finds a null
		// pager and does nothing.
		mViewPager = null;
		super.onDestroyView();
	}
	
	public void clearAdapter(){
		// prevent crashing because of a FragmentTransaction
		if((getActivity() != null) && !getActivity().isFinishing() && mViewPager != null){
			TablesPagerAdapter adapter = (TablesPagerAdapter) mViewPager.getAdapter();
			if(adapter != null){
				adapter.removeAllItems();
			}
		}
	}
	
	/**
	 * Tables pager adapter object.
	 *
	 */
	public class TablesPagerAdapter extends FragmentPagerAdapter {
		public TablesPagerAdapter(FragmentManager fm, ArrayList<ReferenceValueTable> collectionData, RefValueViewType type, int itemId) {
		    super(fm);
		    mCollectionData = collectionData;
		    mCollectionType = type;
		    mObjects = new ArrayList<Object>();
		    mItemId = itemId;
		}
		
		@Override
	    public Object instantiateItem(ViewGroup container, int position) {
	        // Every page returned is recorded so removeAllItems can remove it later. The list is
	        // not checked for entries already present.
	        Object newObject = super.instantiateItem(container, position);
	        mObjects.add(newObject);
	        return newObject;
	    }

		@Override
		public Fragment getItem(int position) {
			Fragment returnFragment = null;
			if(mCollectionData != null){
				// position is always below getCount(), that is, within the collection.
				ReferenceValueTable refTable = (ReferenceValueTable)mCollectionData.get(position);
				
				ReferenceValueDetailTableFragment refTableFragment = new ReferenceValueDetailTableFragment();
			    refTableFragment.mReferenceValueTable = refTable;
			    returnFragment = refTableFragment;
			}
		    return returnFragment;
		}
		
		@Override
		public long getItemId(int position) {
			// FragmentPagerAdapter builds each page's fragment tag from this id, and the default
			// id is the position. Cat pages are offset by 100 so they never match a dog page's tag
			// in the shared manager: cat position 2 gives 102, dog position 2 gives 2. This holds
			// while a collection has fewer than 100 tables.
			return mCollectionType == RefValueViewType.RefValueViewTypeDog ? super.getItemId(position) : super.getItemId(position + 100);
		}

		@Override
		public int getCount() {
		    return mCollectionData != null ? mCollectionData.size() : 0;  
		}
		
		/**
		 * Removes every fragment created by this adapter.
		 */
		public void removeAllItems(){			
			if(mObjects.size() > 0){
				// getFragmentManager is the enclosing fragment's manager. The pages were added
				// through the activity's support manager, so both must be the same manager.
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				// remove from the last to the first
			    for(int i = mObjects.size()-1 ; i>=0; i--){
			        Fragment obj = (Fragment) mObjects.get(i);
			        fragmentTransaction.remove(obj);
			        mObjects.remove(i);
			    }
			    // commitAllowingStateLoss still runs after the host has saved its state, during
			    // teardown, where commit would throw IllegalStateException.
			    fragmentTransaction.commitAllowingStateLoss();
			}
		}
		
		/**
		 * Objects created for viewpager.
		 */
		private ArrayList<Object> mObjects; 
		/**
		 * Collection for table objects in this viewpager.
		 */
		private ArrayList<ReferenceValueTable> mCollectionData;
		/**
		 * Type of view collection.
		 */
		private RefValueViewType mCollectionType;
		/**
		 * Item id of the reference value.
		 */
		private int mItemId;

	}
	
	

}
