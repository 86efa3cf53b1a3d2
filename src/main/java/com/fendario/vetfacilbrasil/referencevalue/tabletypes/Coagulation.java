/*
 * Builds the coagulation table for each species, one table per list with no age band or footnote.
 * Rows and their order match between species, and every value except the bleeding time differs.
 */
package com.fendario.vetfacilbrasil.referencevalue.tabletypes;

import java.util.ArrayList;

public class Coagulation extends ReferenceValueContent {


    @Override
    public void populateCollectionCat() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        refValItems= new ArrayList<>();
        refValTable = new ReferenceValueTable("Coagulação",null,"Felino", refValItems,null);
        refValTable.tableItems.add(new ReferenceValueItem("Tempo de sangramento","1-5","min"));
        // The cat clotting time is a single mean rather than a range. This is accepted only
        // because values are kept as plain strings.
        refValTable.tableItems.add(new ReferenceValueItem("Tempo de coagulação","8 (média)","min"));
        refValTable.tableItems.add(new ReferenceValueItem("TPA","7-11,5","seg"));
        refValTable.tableItems.add(new ReferenceValueItem("TTPA","10-15","seg"));
        collectionCat.add(refValTable);
    }

    @Override
    public void populateCollectionDog() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        refValItems= new ArrayList<>();
        refValTable = new ReferenceValueTable("Coagulação",null,"Canino", refValItems,null);
        refValTable.tableItems.add(new ReferenceValueItem("Tempo de sangramento","1-5","min"));
        // The dog rows keep the cat row order, so a given index names the same test in both
        // tables.
        refValTable.tableItems.add(new ReferenceValueItem("Tempo de coagulação","3-13","min"));
        refValTable.tableItems.add(new ReferenceValueItem("TPA","6,4-7,4","seg"));
        refValTable.tableItems.add(new ReferenceValueItem("TTPA","9-11","seg"));
        collectionDog.add(refValTable);
    }
}
