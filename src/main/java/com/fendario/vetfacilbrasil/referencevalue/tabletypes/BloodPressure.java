/*
 * Builds the blood pressure table for each species, one table per list with no age band or
 * footnote. The cat and dog methods add the same four rows with the same values, so editing one
 * species leaves the other unchanged.
 */
package com.fendario.vetfacilbrasil.referencevalue.tabletypes;

import java.util.ArrayList;

public class BloodPressure extends ReferenceValueContent {

    @Override
    public void populateCollectionCat() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        refValItems= new ArrayList<>();
        refValTable = new ReferenceValueTable("Pressão Arterial",null,"Felino", refValItems,null);
        refValTable.tableItems.add(new ReferenceValueItem("Pressão sistólica","140-160","mmHg"));
        refValTable.tableItems.add(new ReferenceValueItem("Pressão diastólica","100-120","mmHg"));
        // The mean pressure row stores a formula as text. With systolic 150 and diastolic 110 it
        // reads (150 + 110 x 2) / 3 = 370 / 3 ≈ 123 mmHg.
        refValTable.tableItems.add(new ReferenceValueItem("Pressão arterial média","pSist + pDiast X 2 : 3","mmHg"));
        // Unlike the three rows above, this row passes a null unit.
        refValTable.tableItems.add(new ReferenceValueItem("Valor crítico","90-100",null));
        collectionCat.add(refValTable);
    }

    @Override
    public void populateCollectionDog() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        refValItems= new ArrayList<>();
        refValTable = new ReferenceValueTable("Pressão Arterial",null,"Canino", refValItems,null);
        refValTable.tableItems.add(new ReferenceValueItem("Pressão sistólica","140-160","mmHg"));
        refValTable.tableItems.add(new ReferenceValueItem("Pressão diastólica","100-120","mmHg"));
        refValTable.tableItems.add(new ReferenceValueItem("Pressão arterial média","pSist + pDiast X 2 : 3","mmHg"));
        refValTable.tableItems.add(new ReferenceValueItem("Valor crítico","90-100",null));
        collectionDog.add(refValTable);
    }
}
