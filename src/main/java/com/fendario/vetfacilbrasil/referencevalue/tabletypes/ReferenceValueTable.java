/*
 * Groups the rows shown under one title, subtitle and animal type, with a closing note. The item
 * list is stored by reference, not copied, so callers can fill it after construction.
 */
package com.fendario.vetfacilbrasil.referencevalue.tabletypes;

import java.util.ArrayList;

public class ReferenceValueTable {
	
	public String tableTitle;
	public String tableSubtitle;
	public String tableAnimalType;
	public ArrayList<ReferenceValueItem> tableItems;
	public String tableNotes;
	
	public ReferenceValueTable(String tableTitle, String tableSubtitle, String tableAnimalType, ArrayList<ReferenceValueItem> tableItems, String tableNotes) {
		this.tableTitle = tableTitle;
		this.tableSubtitle = tableSubtitle;
		this.tableAnimalType = tableAnimalType;
		this.tableItems = tableItems;
		this.tableNotes = tableNotes;
	}

}
