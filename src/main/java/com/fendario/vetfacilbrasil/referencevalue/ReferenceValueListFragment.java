package com.fendario.vetfacilbrasil.referencevalue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSSQLQueryHelper;
import com.fendario.vetfacilbrasil.fendario.BaseAdapterListItems;
import com.fendario.vetfacilbrasil.common.DefaultListItem;
import com.fendario.vetfacilbrasil.common.DefaultListItemEntry;

import java.util.ArrayList;

/**
 * A fragment representing a list of reference value items. Activities containing this fragment MUST implement the {@link OnReferenceValueSelectedListener} interface.
 */
public class ReferenceValueListFragment extends Fragment{
	/**
	 * Tag for class name.
	 */
	private static final String TAG = ReferenceValueListFragment.class.getSimpleName();
    /**
     * The fragment's current callback object, which is notified of list item clicks.
     */
    OnReferenceValueSelectedListener mCallback;
    /**
	 * A callback interface that all activities containing this fragment must implement. This mechanism allows activities to be notified of item selections.
	 */
	public interface OnReferenceValueSelectedListener {
		/**
		 * Callback for when an item has been selected.
		 */
		public void onReferenceValueSelected(int itemId);
	}
    /**
     * Items shown in the list view.
     */
    private ArrayList<DefaultListItem> listViewItems;
    
	/**
	 * The list exists before onCreate so getDataFromCursor can clear and fill it.
	 */
	public ReferenceValueListFragment(){
		listViewItems = new ArrayList<DefaultListItem>();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// This makes sure that the container activity has implemented the callback interface. If not,  it throws an exception
		try {
			// Hosts must implement the callback; any other host fails here at attach time.
			mCallback = (OnReferenceValueSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnReferenceValueSelectedListener");
		}
		
	}
	
	/**
	 * On detach
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		// The callback is cleared so the fragment keeps no reference to the detached activity.
		mCallback = null;
	}
	
	/**
	 * On create
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query runs on the calling thread during onCreate. The list is filled once per
        // creation, and the cursor is closed right after.
        SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
    	Cursor cur = db.rawQuery(listOfItemsSQLCommand(), null);
    	// execute SQL command and format result 
    	getDataFromCursor(cur);
    	cur.close();
    }
	
    /**
     * On create view
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
    	View viewRoot = inflater.inflate(R.layout.reference_list, container, false);
    	// list view
    	ListView lv = (ListView)viewRoot.findViewById(R.id.reference_list);
    	// set custom adapter. default configuration. the list is the same for tablet as for phone
    	lv.setAdapter(new BaseAdapterListItems(getActivity(), listViewItems, 0, 0){
    		@Override
    		public void didSelectItemKey(String itemKey) {
    			// notify activity that item was selected!
    			if (!TextUtils.isEmpty(itemKey)) {
    				// Keys come from String.valueOf(itemId) in getDataFromCursor, so they parse as
    				// integers. An empty key is ignored.
    				int itemId = Integer.parseInt(itemKey);
    				mCallback.onReferenceValueSelected(itemId);
				} 
    		    		
    		}
    	});
    	return viewRoot;
    }	
    
    private String listOfItemsSQLCommand() {
    	// Only items whose type id is 3 are listed. They are sorted ascending by the name as
    	// rewritten by BSSQLQueryHelper.sqlRemoveAccentsFromField.
    	String sqlCommand = "SELECT " + 
    			"ZCDITEM.ZITEMID , " +
    			"ZCDITEM.ZITEMNAME " + 
    			"FROM ZCDITEMTYPE, ZCDITEM " +
    			"WHERE ZCDITEM.ZITEMTYPE = ZCDITEMTYPE.Z_PK " +
    			"AND ZCDITEMTYPE.ZITEMTYPEID = 3" +
    			" ORDER BY " +
    			BSSQLQueryHelper.sqlRemoveAccentsFromField("ZCDITEM.ZITEMNAME") + " ASC";
    	return sqlCommand;
    }
    
    private void getDataFromCursor(Cursor cur) {
    	listViewItems.clear();
    	// item list
    	while (cur.moveToNext()) {
    		// get item key value.
    		int itemId = 0;
    		String displayValue = "";
    		if(cur.getColumnIndex("ZITEMID") >= 0){
    			itemId =  cur.getInt(cur.getColumnIndex("ZITEMID"));
    		}
    		// get the rest of the content.
    		if(cur.getColumnIndex("ZITEMNAME") >= 0){
    			displayValue =  cur.getString(cur.getColumnIndex("ZITEMNAME"));
    		}
    		listViewItems.add(new DefaultListItemEntry(String.valueOf(itemId), displayValue));    	
    	}
	}






	
}
