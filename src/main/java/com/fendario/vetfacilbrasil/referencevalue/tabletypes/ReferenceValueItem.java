/*
 * Holds one row of a reference-value table: a description plus one or two value/unit pairs, all
 * kept as strings so entries such as "1,0-2,8", "<75" or plain text stay exactly as written.
 */
package com.fendario.vetfacilbrasil.referencevalue.tabletypes;

public class ReferenceValueItem {
	
	public String itemDescription;
	public String itemValues1;
	public String itemUnitOfMeasure1;
	public String itemValues2;
	public String itemUnitOfMeasure2;
	
	/**
	 * The single-pair form leaves the second value and unit null.
	 */
	public ReferenceValueItem(String itemDescription, String itemValues1, String itemUnitOfMeasure1) {
		this.itemDescription = itemDescription;
		this.itemValues1 = itemValues1;
		this.itemUnitOfMeasure1 = itemUnitOfMeasure1;
		this.itemValues2 = null;
		this.itemUnitOfMeasure2 = null;
	}
	
	public ReferenceValueItem(String itemDescription, String itemValues1, String itemUnitOfMeasure1, String itemValues2, String itemUnitOfMeasure2) {
		this.itemDescription = itemDescription;
		this.itemValues1 = itemValues1;
		this.itemUnitOfMeasure1 = itemUnitOfMeasure1;
		this.itemValues2 = itemValues2;
		this.itemUnitOfMeasure2 = itemUnitOfMeasure2;
	}

}
