/*
 * Builds the view for one reference value table. onCreateView inflates a layout, then shows either
 * a top separator or a subtitle header, depending on whether the table has a subtitle. It then
 * adds one inflated row per table item, holding a description and up to two values, each joined
 * with its unit. mReferenceValueTable must be assigned before the view is created; when it is
 * null, the inflated layout is returned with no rows and its header views left as inflated.
 */
package com.fendario.vetfacilbrasil.referencevalue;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.ReferenceValueItem;
import com.fendario.vetfacilbrasil.referencevalue.tabletypes.ReferenceValueTable;

/**
 * A fragment showing a single reference value table.
 */
public class ReferenceValueDetailTableFragment extends Fragment {
	
	/**
	 * Tag for class name.
	 */
	private static final String TAG = ReferenceValueDetailTableFragment.class.getSimpleName();
	
	/**
	 * Root view for Fragment.
	 */
	private View vRoot;
	/**
	 * Layout inflated for current fragment.
	 */
	private LayoutInflater mLayoutInflater;

	/**
	 * Table layout as data holder.
	 */
	private TableLayout mTableLayout;
	
	/**
	 * ReferenceValueTable object for detail view
	 */
	public ReferenceValueTable mReferenceValueTable;	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout containing a details view
		mLayoutInflater = inflater;
		vRoot = mLayoutInflater.inflate(R.layout.reference_value_detail_table, container, false);
		// table
		mTableLayout = (TableLayout) vRoot.findViewById(R.id.reference_value_table);
		// Clears any children the layout defines, so the table holds only the rows added below.
		mTableLayout.removeAllViews();
		// header for table
		View topSeparator = (View)vRoot.findViewById(R.id.separator_line_table_top);
		LinearLayout tableHeader = (LinearLayout)vRoot.findViewById(R.id.reference_value_table_header);
		TextView tableHeaderText = (TextView)vRoot.findViewById(R.id.reference_value_table_header_text);
		
		if(mReferenceValueTable != null){
			// An empty or null subtitle hides the header and shows the top separator; otherwise
			// the header shows the subtitle and the separator is hidden.
			if (TextUtils.isEmpty(mReferenceValueTable.tableSubtitle)) {
				// no header
				topSeparator.setVisibility(View.VISIBLE);
				tableHeader.setVisibility(View.GONE);
			}else{
				topSeparator.setVisibility(View.GONE);
				tableHeader.setVisibility(View.VISIBLE);
				tableHeaderText.setText(mReferenceValueTable.tableSubtitle);
			}
			// one row per item
			for(ReferenceValueItem refItem : mReferenceValueTable.tableItems){
				// Inflated with no parent, so the row's XML root layout params are dropped and the
				// TableLayout supplies defaults when the row is added.
				View contentView = mLayoutInflater.inflate(R.layout.reference_list_item_entry, null);
				mTableLayout.addView(contentView);
				
				TextView tTitle = (TextView) contentView.findViewById(R.id.reference_list_item_entry_title);
				TextView tContent = (TextView) contentView.findViewById(R.id.reference_list_item_entry_content);
				
				String itemValue1 = null; // first value with its unit, if any
				String itemValue2 = null; // second value with its unit, if any
				String itemFinalValue = null; // concatenation. ready to use
				
				// A unit is appended after a space only when both value and unit are non-empty; a
				// unit with no value yields nothing. For example, value "2-5" with unit "mg" gives
				// "2-5 mg".
				if (!TextUtils.isEmpty(refItem.itemValues1) && !TextUtils.isEmpty(refItem.itemUnitOfMeasure1)) {
					itemValue1 = refItem.itemValues1 + " " + refItem.itemUnitOfMeasure1;
				} else if(!TextUtils.isEmpty(refItem.itemValues1)) {
					itemValue1 = refItem.itemValues1;
				}
				
				if (!TextUtils.isEmpty(refItem.itemValues2) && !TextUtils.isEmpty(refItem.itemUnitOfMeasure2)) {
					itemValue2 = refItem.itemValues2 + " " + refItem.itemUnitOfMeasure2;
				} else if(!TextUtils.isEmpty(refItem.itemValues2)) {
					itemValue2 = refItem.itemValues2;
				}				
				
				// Two values go on separate lines and a single one is used alone; with neither,
				// itemFinalValue stays null and the content text is set empty below.
				if (!TextUtils.isEmpty(itemValue1) && !TextUtils.isEmpty(itemValue2) ) {
					itemFinalValue = itemValue1 + "\n" + itemValue2;
				} else if(!TextUtils.isEmpty(itemValue1)){
					itemFinalValue = itemValue1;
				}else if(!TextUtils.isEmpty(itemValue2)){
					itemFinalValue = itemValue2;
				}

				// Null checks let a row layout lacking these views still be added; a missing
				// description or value is shown as an empty string.
				if (tTitle != null) {
					if (TextUtils.isEmpty(refItem.itemDescription)) {
						tTitle.setText("");
					}else{
						tTitle.setText(refItem.itemDescription);
					}
				}
				if (tContent != null) {
					if (TextUtils.isEmpty(itemFinalValue)) {
						tContent.setText("");
					}else{
						tContent.setText(itemFinalValue);	
					}
				}

			}
		}
		
		return vRoot;	
	}
	
	

	
	
}
