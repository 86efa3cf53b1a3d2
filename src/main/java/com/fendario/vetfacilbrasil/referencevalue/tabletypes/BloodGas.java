/*
 * Builds one blood gas table per species. Each populate method creates a table with no age band
 * and no footnote, fills it row by row, and appends it to the inherited cat or dog list, which the
 * base constructor has already created. The two tables share row names and row order, and differ
 * only in the HCO3 and serum osmolarity ranges.
 */
package com.fendario.vetfacilbrasil.referencevalue.tabletypes;

import java.util.ArrayList;

public class BloodGas extends ReferenceValueContent {

    @Override
    public void populateCollectionCat() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        // Each table is handed its own new list in its constructor, and rows are then added
        // through tableItems in the order they should appear.
        refValItems= new ArrayList<>();
        refValTable = new ReferenceValueTable("Hemogasometria",null,"Felino", refValItems,null);
        // Ranges are display strings with a decimal comma, not numbers, and a null third argument
        // passes no unit for the row.
        refValTable.tableItems.add(new ReferenceValueItem("pH","7,35-7,45",null));
        refValTable.tableItems.add(new ReferenceValueItem("pO2","80-100","mmHg"));
        refValTable.tableItems.add(new ReferenceValueItem("Saturação O2","95-100","%"));
        refValTable.tableItems.add(new ReferenceValueItem("pCO2","35-45","mmHg"));
        refValTable.tableItems.add(new ReferenceValueItem("HCO3","15-23",null));
        // Free text such as "-2 a +2" or "> 20" is stored exactly as written, since no range is
        // parsed in this class.
        refValTable.tableItems.add(new ReferenceValueItem("Excesso de base","-2 a +2",null));
        refValTable.tableItems.add(new ReferenceValueItem("Ânion Gap Normal","15-20","mEq/L"));
        refValTable.tableItems.add(new ReferenceValueItem("Ânion Gap Acidose","> 20","mEq/L"));
        refValTable.tableItems.add(new ReferenceValueItem("Osmolaridade (soro)","280-310","mOsm/L"));
        // Appending works only because the base constructor creates collectionCat before it calls
        // this method.
        collectionCat.add(refValTable);
    }

    @Override
    public void populateCollectionDog() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        refValItems= new ArrayList<>();
        refValTable = new ReferenceValueTable("Hemogasometria",null,"Canino", refValItems,null);
        refValTable.tableItems.add(new ReferenceValueItem("pH","7,35-7,45",null));
        refValTable.tableItems.add(new ReferenceValueItem("pO2","80-100","mmHg"));
        refValTable.tableItems.add(new ReferenceValueItem("Saturação O2","95-100","%"));
        refValTable.tableItems.add(new ReferenceValueItem("pCO2","35-45","mmHg"));
        refValTable.tableItems.add(new ReferenceValueItem("HCO3","22-26",null));
        refValTable.tableItems.add(new ReferenceValueItem("Excesso de base","-2 a +2",null));
        refValTable.tableItems.add(new ReferenceValueItem("Ânion Gap Normal","15-20","mEq/L"));
        refValTable.tableItems.add(new ReferenceValueItem("Ânion Gap Acidose","> 20","mEq/L"));
        refValTable.tableItems.add(new ReferenceValueItem("Osmolaridade (soro)","250-310","mOsm/L"));
        collectionDog.add(refValTable);
    }
}
