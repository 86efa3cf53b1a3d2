/*
 * Lists all protocols grouped by category, with a search box above the list. onCreate reads the
 * rows from the database once and builds listViewItems, which holds section headers and entries.
 * Items whose ids are in newlyReleasedItemIds are also placed in a top section. Typing a term of
 * three or more characters refills filteredListViewItems with entries whose name or bundled HTML
 * contains it. Header rows (the missing-protocols link, a search hint and a separator) are shown
 * or hidden from the focus state, the term and the result count. Taps are reported to the host
 * activity through OnProtocolSelectedListener.
 */
package com.fendario.vetfacilbrasil.protocol;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSSQLQueryHelper;
import com.fendario.vetfacilbrasil.fendario.BSString;
import com.fendario.vetfacilbrasil.fendario.BaseAdapterListItems;
import com.fendario.vetfacilbrasil.common.DefaultListItem;
import com.fendario.vetfacilbrasil.common.DefaultListItemEntry;
import com.fendario.vetfacilbrasil.common.DefaultListItemSection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProtocolListFragment extends Fragment implements SearchView.OnQueryTextListener {
	
	private static final String TAG = ProtocolListFragment.class.getSimpleName();
	/**
	 * Ids are kept as strings and matched against String.valueOf of each row's integer id.
	 */
	private static final List newlyReleasedItemIds = Arrays.asList(new String[] {"12029","12030"}); 
	private BaseAdapterListItems adapter;
	private SearchView mSearchView;
	private LinearLayout listHeaderMissingProtocols, listHeaderFirstSeparator, listHeaderWhatToSearch;
	/**
	 * Built once in onCreate; it holds section headers and entries and is what the adapter shows
	 * when no search is active.
	 */
	private ArrayList<DefaultListItem> listViewItems = new ArrayList<DefaultListItem>();
	/**
	 * Holds entries only, with no sections, and is rebuilt by each search that runs.
	 */
	private ArrayList<DefaultListItem> filteredListViewItems = new ArrayList<DefaultListItem>();
	/**
	 * Holds the raw text from the search box, untrimmed; it is updated only while the field has
	 * focus.
	 */
	private String searchTerm = "";
	/**
	 * Set by the focus listener; onQueryTextChange ignores text changes while this is false.
	 */
	private boolean isSearchFieldFocused = false;
	
	// Container Activity must implement this interface
	public interface OnProtocolSelectedListener {
		public void onProtocolSelected(int protocolId, boolean isSearching);
		public void onMissingProtocolsSelected(boolean isSearching);
	}

	/**
	 * Set in onAttach and cleared in onDetach; the click handlers assume the fragment is attached
	 * when they fire.
	 */
	OnProtocolSelectedListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// Failing here surfaces a wrong host at attach time rather than at the first tap.
			mCallback = (OnProtocolSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnProtocolSelectedListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallback = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Loading in onCreate builds the lists once per fragment instance, and listViewItems
		// already exists when onCreateView creates the adapter. The cursor is closed as soon as it
		// has been read.
		SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
		Cursor c = db.rawQuery(listOfItemsSQLCommand(), null);
		getDataFromCursor(c);
		c.close();
		
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View vRoot = inflater.inflate(R.layout.protocol_list, container, false);
		
		//Setup search view
		mSearchView = (SearchView) vRoot.findViewById(R.id.search_view);
		setupSearchView();
		
		ListView lv = (ListView) vRoot.findViewById(R.id.protocol_list);
		
		LinearLayout listHeader = (LinearLayout)inflater.inflate(R.layout.protocol_list_header, container, false);
		listHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
		// The header is added before setAdapter is called, which ListView on older platform
		// versions requires.
		lv.addHeaderView(listHeader);
		
		listHeaderMissingProtocols = (LinearLayout)listHeader.findViewById(R.id.missing_protocols_list_item);
		listHeaderFirstSeparator = (LinearLayout)listHeader.findViewById(R.id.first_separator);
		listHeaderWhatToSearch = (LinearLayout)listHeader.findViewById(R.id.what_to_search_list_item);
		
		listHeaderMissingProtocols.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Notify the container that the missing protocols item was selected
				mCallback.onMissingProtocolsSelected(isSearching());
			}
		});
		
		//Setup the adapter with the default colors expected by this activity
		adapter = new BaseAdapterListItems(getActivity(),listViewItems,getResources().getColor(R.color.kDefaultTableSectionOuterColorProtocol),getResources().getColor(R.color.kDefaultTableSectionInnerColorProtocol)) 
		{
			
			@Override
			public void didSelectItemKey(String itemKey) {
				// Items with an empty key are ignored; otherwise the key is parsed as a number, so
				// a non-numeric key would throw.
				if (!TextUtils.isEmpty(itemKey))
				{
					//Item keys hold the numeric item id
					int itemId = Integer.parseInt(itemKey);
					// isSearching tells the host whether the tap came from an active search of
					// three or more characters.
					mCallback.onProtocolSelected(itemId, isSearching());
				}

			}
		};
		
		lv.setAdapter(adapter);
		
		// A newly inflated search view starts without focus, so the flag is reset before the
		// header state is chosen.
		isSearchFieldFocused = false;
		defineVisibilityForHeaders();
		return vRoot;
	}
	
	/**
	 * The rules are: an empty term with focus shows only the hint; an empty term without focus
	 * shows only the missing link; a term with results shows neither; a term without results shows
	 * the missing link. A one- or two-character term does not rebuild filteredListViewItems, so
	 * the count tested is whatever the last search left.
	 */
	private void defineVisibilityForHeaders() {
		
		if (TextUtils.isEmpty(searchTerm))
		{
			if (isSearchFieldFocused)
			{
				//Show the search column message only while the search field is focused and there is no filled content
				refreshListViewHeader(View.GONE, View.VISIBLE);
			}
			else
			{
				//Show only the missing protocol call if the search field is out of focus and has no filled content
				refreshListViewHeader(View.VISIBLE, View.GONE);
			}
		}
		else
		{
			//If the search field has been filled with search terms, show the message if no items are found, otherwise show nothing
			if (filteredListViewItems.size()>0)
			{
				//There are items being shown, show nothing
				refreshListViewHeader(View.GONE, View.GONE);
			}
			else
			{
				//No items are being shown, show the missing protocols message
				refreshListViewHeader(View.VISIBLE, View.GONE);
			}
		}
	}
	
	/**
	 * Besides visibility, this swaps the adapter's content. It empties the list while the hint is
	 * shown and restores the full list when the hint goes from shown to hidden.
	 */
	private void refreshListViewHeader(int missingProtocolsVisibility, int whatToSearchVisibility){
		

		listHeaderMissingProtocols.setVisibility(missingProtocolsVisibility);
		// The hint's current visibility is read before it is changed below, so the full list is
		// restored only on the shown-to-hidden transition.
		if (listHeaderWhatToSearch.getVisibility()==View.VISIBLE && whatToSearchVisibility==View.GONE && listViewItems!=null)
		{
			//Content needs to be reset to the original content when the search term disappeared
			adapter.setObjects(listViewItems);
		}
		listHeaderWhatToSearch.setVisibility(whatToSearchVisibility);
		if (listHeaderWhatToSearch.getVisibility() == View.VISIBLE)
		{
			//Hide all the content while the user is typing the search term
			adapter.setObjects(new ArrayList<DefaultListItem>());
		}
		// The separator appears only when both header rows are visible at once.
		if (missingProtocolsVisibility == View.VISIBLE && whatToSearchVisibility == View.VISIBLE)
		{
			listHeaderFirstSeparator.setVisibility(View.VISIBLE);
		}
		else
		{
			listHeaderFirstSeparator.setVisibility(View.GONE);
		}
	}
	
	private void setupSearchView() 
	{
		// Not iconified, so the text field is always expanded instead of collapsing to a search
		// icon.
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setSubmitButtonEnabled(true);
		mSearchView.setBackgroundColor(getResources().getColor(R.color.kDefaultTableSectionInnerColorProtocol));
		mSearchView.setQueryHint(getResources().getString(R.string.protocol_search_hint));
		
		
		// Focus changes rerun the header rules; for example, tapping into an empty box hides the
		// missing link, shows the hint and empties the list.
		mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				isSearchFieldFocused = hasFocus;
				defineVisibilityForHeaders();
			}
		});
	}
	
	@Override
	public boolean onQueryTextChange(String s) {
		if (isSearchFieldFocused)
		{
			refreshSearchTerm(s);
			defineVisibilityForHeaders();
		}
		// Returning true marks the change as handled.
		return true;
	}
	
	@Override
	public boolean onQueryTextSubmit(String s) {
		// Do nothing, filter action is performed in the onQueryTextChange method which runs as the user types
		mSearchView.clearFocus();
		// Returning false leaves the submit to the SearchView's default handling, after focus has
		// been cleared.
		return false;
	}
	
	private void refreshSearchTerm(String s)
	{
		// The term is stored even when it is shorter than three characters, so isSearching and the
		// header rules see it.
		searchTerm = s;
		
		if (TextUtils.isEmpty(searchTerm))
		{
			// Clearing the text brings back the full list with its sections.
			adapter.setObjects(listViewItems);
		}
		else
		{
			//Search only for terms with at least three characters
			if (s.trim().length()>=3)
			{
				// The length check trims the text but the filter uses the untrimmed term; for
				// example, "ab " is not searched at all.
				try {
					filterContentBasedOnSearchTerm();
					adapter.setObjects(filteredListViewItems);
				} catch (IOException e) {
					// On a read failure the adapter keeps its previous content, and
					// filteredListViewItems may hold only the entries matched before the failure.
					e.printStackTrace();
				}
			}
		}
	}
	
	private boolean isSearching()
	{
		// Uses the untrimmed length, so "ab " counts as searching even though refreshSearchTerm
		// did not filter it.
		return (!TextUtils.isEmpty(searchTerm) && (searchTerm.length()>=3));
	}
	
	private String listOfItemsSQLCommand()
    {
        // Selects only items of type id 4 that have a protocol category, sorted by category name
        // and then by item name; getDataFromCursor depends on this category order to emit one
        // section per category.
        String listOfItemsSQL = "SELECT ZCDPROTOCOLCATEGORY.ZPROTOCOLCATEGORYNAME "
        		+ ", ZCDITEM.ZITEMID "
        		+ ", ZCDITEM.ZITEMNAME "
        		+ ", ZCDITEM.ZHTMLFILE "
        		+ "FROM ZCDITEMTYPE, ZCDITEM, ZCDPROTOCOLCATEGORY "
        		+ "WHERE ZCDITEM.ZITEMTYPE = ZCDITEMTYPE.Z_PK AND ZCDITEM.ZPROTOCOLCATEGORY = ZCDPROTOCOLCATEGORY.Z_PK AND ZCDITEMTYPE.ZITEMTYPEID = 4 "
        		+ "ORDER BY ZCDPROTOCOLCATEGORY.ZPROTOCOLCATEGORYNAME ASC, "+BSSQLQueryHelper.sqlRemoveAccentsFromField("ZCDITEM.ZITEMNAME")+" ASC";       
        
        return listOfItemsSQL;
    }
	
	/**
	 * Because rows arrive grouped by category, a new section starts whenever the category name
	 * changes. For example, categories A, A, B give section A with two entries, then section B
	 * with one.
	 */
	private void getDataFromCursor(final Cursor cursor)
    {
        //Define what to do with each of the entries from the cursor
		listViewItems.clear();
		filteredListViewItems.clear();
        
		ArrayList<DefaultListItemEntry> newlyReleasedItems = new ArrayList<DefaultListItemEntry>();
		// Starts empty so that the first row opens a section.
		String currentSectionName = "";
		while(cursor.moveToNext())
        {
			
				String protocolCategoryName = "";
				int itemId = 0;
				String itemName = "";
				String htmlFile = "";
				
				// Each column is read only if the cursor has it; a missing column keeps the
				// default set above.
				if (cursor.getColumnIndex("ZPROTOCOLCATEGORYNAME")>=0)
				{
					protocolCategoryName = cursor.getString(cursor.getColumnIndex("ZPROTOCOLCATEGORYNAME"));
				}
				if (cursor.getColumnIndex("ZITEMID")>=0)
				{
					itemId = cursor.getInt(cursor.getColumnIndex("ZITEMID"));
				}
				if (cursor.getColumnIndex("ZITEMNAME")>=0)
				{
					itemName = cursor.getString(cursor.getColumnIndex("ZITEMNAME"));
				}
				if (cursor.getColumnIndex("ZHTMLFILE")>=0)
				{
					// Stored as an asset-relative path so filterContentBasedOnSearchTerm can open
					// it directly through the AssetManager.
					htmlFile = "protocols/" + cursor.getString(cursor.getColumnIndex("ZHTMLFILE")) + ".html";
				}
				
				// Category names that differ only in letter case stay in the same section.
				if (!currentSectionName.equalsIgnoreCase(protocolCategoryName))
				{
					//Add a section header
					currentSectionName = protocolCategoryName;
					listViewItems.add(new DefaultListItemSection(currentSectionName));
				}
				
				//Add an item to the current section
				DefaultListItemEntry itemEntry = new DefaultListItemEntry(String.valueOf(itemId), itemName, null, htmlFile);
				listViewItems.add(itemEntry);
				
				//Check if this item was recently released
				if (newlyReleasedItemIds.contains(String.valueOf(itemId)))
				{
					// The same entry object is also kept in its category, so a newly released item
					// appears twice in the full list.
					newlyReleasedItems.add(itemEntry);
				}

        }
		
		if (newlyReleasedItems.size()>0)
		{
			//Add a section for newly added items
			Collections.sort(newlyReleasedItems,new DefaultListItemEntryComparator());
			
			// Inserting at index 0 from last to first keeps the sorted order; for example, sorted
			// [X, Y] inserts Y and then X, giving X, Y at the top.
			for (int i = newlyReleasedItems.size()-1; i>=0; i--)
			{
				DefaultListItemEntry itemEntry = newlyReleasedItems.get(i);
				listViewItems.add(0, itemEntry);
			}
			
			// Inserted last, so the section title sits above the new items.
			listViewItems.add(0, new DefaultListItemSection("Adicionados Recentemente"));
		}
    }
	
	/**
	 * Scans every entry in listViewItems. A match on the name, after lower-casing and accent
	 * removal on both sides, avoids file access. Otherwise the entry's whole HTML asset is read
	 * and searched. This repeats on every text change of three or more characters.
	 */
	private void filterContentBasedOnSearchTerm() throws IOException
	{
		filteredListViewItems.clear();
		
		for (DefaultListItem listItem : listViewItems)
		{
			if (!listItem.isSection())
			{
				boolean searchTermFound = false;
				
				DefaultListItemEntry itemEntry = (DefaultListItemEntry)listItem;

				String treatedSearchTerm = BSString.removeAccents(searchTerm.toLowerCase());
				
				if (BSString.removeAccents(itemEntry.title.toLowerCase()).indexOf(treatedSearchTerm)<0)
				{
					//Read the whole asset file of the item to look for the search term when it is not in the item name
					StringBuilder stringBuilder = new StringBuilder();

					// readLine drops line breaks, so lines are joined with nothing between them.
					// The raw HTML is searched, so text inside tags can also match.
					InputStream inputStream = getActivity().getAssets().open(itemEntry.localFilePath);
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
					
					String str;
					
					while((str = bufferedReader.readLine()) != null){
					stringBuilder.append(str);    
					}
					
					bufferedReader.close();
					
					String htmlContentString = stringBuilder.toString();
					
					if (BSString.removeAccents(htmlContentString.toLowerCase()).indexOf(treatedSearchTerm)>=0)
					{
						searchTermFound = true;
					}
				}
				else
				{
					searchTermFound = true;
				}
				
				if (searchTermFound)
				{
					// Only entries are added; section headers never appear in search results.
					filteredListViewItems.add(listItem);
				}
			}
		}
	}
	
	
	/**
	 * Compares accent-stripped titles with String.compareTo, which is case-sensitive, so uppercase
	 * letters sort before lowercase ones.
	 */
	public class DefaultListItemEntryComparator implements Comparator<DefaultListItemEntry> {

		@Override
		public int compare(DefaultListItemEntry o1, DefaultListItemEntry o2) {
			String o1String = BSString.removeAccents(o1.title);
			String o2String = BSString.removeAccents(o2.title);
			return o1String.compareTo(o2String);
		}
	}
	

}
