/*
 * Builds the serum biochemistry reference table for cats and for dogs. Each populate method
 * creates one table titled "Bioquímica Sérica" with no subtitle and the same BUN-to-urea note. It
 * then adds rows in display order and appends the table to the inherited collection for that
 * species. Every row uses the single-pair item form, so the second value and unit stay null.
 * Values use a comma as the decimal separator and can be a span, a one-sided bound such as "<75",
 * or free text.
 */
package com.fendario.vetfacilbrasil.referencevalue.tabletypes;

import java.util.ArrayList;

public class SerumBiochemistry extends ReferenceValueContent {
	
	//MARK: Class Overriden Methods
	@Override
	public void populateCollectionCat() {
		//header
		ReferenceValueTable table = new ReferenceValueTable("Bioquímica Sérica", null, "Felino", new ArrayList<ReferenceValueItem>(), "BUN (mg/dl) X 2,14 = Uréia (mg/dl)");
		
		// Rows go straight into the list held by the table, because the constructor keeps that
		// same list; the order of these calls is the order of the rows.
		table.tableItems.add(new ReferenceValueItem("Uréia","30-65", "mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Creatinina","1,0-2,8","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("BUN","20-30","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("ALT (TGP)","<75","U/L"));
		table.tableItems.add(new ReferenceValueItem("AST (TGO)","<60","U/L"));
		table.tableItems.add(new ReferenceValueItem("Fosfatase alcalina (ALP)","<100","U/L"));
		table.tableItems.add(new ReferenceValueItem("Bilirrubina direta","0-0,1","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Bilirrubina indireta","0,1-0,2","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Bilirrubina total","0,15-0,2","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Triglicérides","27-94","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Colesterol","75-250","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("GGT","0-8","U/L"));
		table.tableItems.add(new ReferenceValueItem("CK","69-214","U/L"));
		table.tableItems.add(new ReferenceValueItem("Proteína total","5,5-8,5","g/dl"));
		table.tableItems.add(new ReferenceValueItem("Albumina","2,7-4,6","g/dl"));
		table.tableItems.add(new ReferenceValueItem("Globulina","2,1-4,1","g/dl"));
		// A ratio has no unit, so the unit is null; any code that shows units has to allow for
		// null here and in the other null-unit rows.
		table.tableItems.add(new ReferenceValueItem("Relação albumina/globulina","0,4-1,3",null));
		table.tableItems.add(new ReferenceValueItem("Fibrinogênio","110-400","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Ácidos biliares (RIE) - Jejum","<2","mmol/l"));
		table.tableItems.add(new ReferenceValueItem("Ácidos biliares (RIE) - 2 horas após Refeição","<10","mmol/l"));
		table.tableItems.add(new ReferenceValueItem("Amônia","<100","µg/dl"));
		table.tableItems.add(new ReferenceValueItem("Amilase","550-1458","U/L"));
		table.tableItems.add(new ReferenceValueItem("Lipase","0-85","U/L"));
		table.tableItems.add(new ReferenceValueItem("Creatinina fosfoquinase (CPK)","<100","UI/L"));
		// The value is a word rather than a range, and the row has no unit.
		table.tableItems.add(new ReferenceValueItem("Tripsina sérica","Desconhecido",null));
		table.tableItems.add(new ReferenceValueItem("Glicose","70-100","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Cortisol (RIE)","0,3-2,6","µg/dl"));
		table.tableItems.add(new ReferenceValueItem("Insulina","36-180",null));
		
		// This adds to the collection instead of replacing it, so each call appends another table.
		collectionCat.add( table );
	}
	
	@Override
	public void populateCollectionDog() {
		//header
		ReferenceValueTable table = new ReferenceValueTable("Bioquímica Sérica", null, "Canino", new ArrayList<ReferenceValueItem>(), "BUN (mg/dl) X 2,14 = Uréia (mg/dl)");
		
		table.tableItems.add(new ReferenceValueItem("Uréia","15-40", "mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Creatinina","1-2","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("BUN","10-28","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("ALT (TGP)","10-88","U/L"));
		table.tableItems.add(new ReferenceValueItem("AST (TGO)","10-88","U/L"));
		table.tableItems.add(new ReferenceValueItem("Fosfatase alcalina (ALP)","20-150","U/L"));
		table.tableItems.add(new ReferenceValueItem("Bilirrubina direta","0-0,3","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Bilirrubina indireta","0,1-0,3","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Bilirrubina total","0,1-0,6","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Triglicérides","40-169","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Colesterol","125-270","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("GGT","1-10","U/L"));
		table.tableItems.add(new ReferenceValueItem("CK","52-369","U/L"));
		table.tableItems.add(new ReferenceValueItem("Proteína total","5,5-7,7","g/dl"));
		table.tableItems.add(new ReferenceValueItem("Albumina","2,3-3,8","g/dl"));
		table.tableItems.add(new ReferenceValueItem("Globulina","2,3-5,2","g/dl"));
		table.tableItems.add(new ReferenceValueItem("Relação albumina/globulina","0,5-1,3",null));
		table.tableItems.add(new ReferenceValueItem("Fibrinogênio","100-400","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Ácidos biliares (RIE) - Jejum","1-10","mmol/l"));
		table.tableItems.add(new ReferenceValueItem("Ácidos biliares (RIE) - 2 horas após Refeição","<16","mmol/l"));
		table.tableItems.add(new ReferenceValueItem("Amônia","<120","µg/dl"));
		table.tableItems.add(new ReferenceValueItem("Amilase","700-1500","U/L"));
		table.tableItems.add(new ReferenceValueItem("Lipase","13-200","U/L"));
		table.tableItems.add(new ReferenceValueItem("Creatinina fosfoquinase (CPK)","<85","UI/L"));
		// Unlike the cat row, this one has a lower bound and a unit.
		table.tableItems.add(new ReferenceValueItem("Tripsina sérica",">5","µg/dl"));
		table.tableItems.add(new ReferenceValueItem("Glicose","70-110","mg/dl"));
		table.tableItems.add(new ReferenceValueItem("Cortisol (RIE)","1,5-7","µg/dl"));
		table.tableItems.add(new ReferenceValueItem("Insulina","36-180",null));
		
		// This appends, as on the cat side, so repeated calls add duplicate tables.
		collectionDog.add( table );
	}
}
