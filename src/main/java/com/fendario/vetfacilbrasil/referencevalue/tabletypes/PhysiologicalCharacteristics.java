/*
 * Builds one table per species titled Fertilidade. It mixes vital signs (temperature, respiratory
 * rate, heart rate, pulse) with reproductive data (gestation, estrous cycle, heat length, first
 * post-partum heat). Every row passes a null unit, so units appear either in the row name, such as
 * °C or dias, or in the value text, such as /ano or m.
 */
package com.fendario.vetfacilbrasil.referencevalue.tabletypes;

import java.util.ArrayList;

public class PhysiologicalCharacteristics extends ReferenceValueContent {

    @Override
    public void populateCollectionCat() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        refValItems= new ArrayList<>();
        refValTable = new ReferenceValueTable("Fertilidade",null,"Felino", refValItems,null );
        refValTable.tableItems.add(new ReferenceValueItem("T (°C)","38,0 - 39,5",null));
        refValTable.tableItems.add(new ReferenceValueItem("FR/min","20 - 40",null));
        refValTable.tableItems.add(new ReferenceValueItem("FC/min","120 - 220",null));
        refValTable.tableItems.add(new ReferenceValueItem("Pulso Arterial (mmg)","120 - 220",null));
        // Values are free text, so a parenthesised extra such as the (70) here is kept verbatim.
        refValTable.tableItems.add(new ReferenceValueItem("Gestação (dias)","58 - 63 (70)",null));
        refValTable.tableItems.add(new ReferenceValueItem("Ciclo estral","2 - 3/ano",null));
        refValTable.tableItems.add(new ReferenceValueItem("Cio (dias)","2 - 15",null));
        // A non-numeric value like Var is accepted because none of these strings is parsed in this
        // class.
        refValTable.tableItems.add(new ReferenceValueItem("1º Cio Pós-Parto","Var",null));
        collectionCat.add(refValTable);
    }

    @Override
    public void populateCollectionDog() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        refValItems= new ArrayList<>();
        refValTable = new ReferenceValueTable("Fertilidade",null,"Canino", refValItems,null );
        refValTable.tableItems.add(new ReferenceValueItem("T (°C)","37,5 - 39,3",null));
        refValTable.tableItems.add(new ReferenceValueItem("FR/min","10 - 30",null));
        // Within each species the heart rate and pulse rows share one range: 70 - 160 for dogs and
        // 120 - 220 for cats.
        refValTable.tableItems.add(new ReferenceValueItem("FC/min","70 - 160",null));
        refValTable.tableItems.add(new ReferenceValueItem("Pulso Arterial (mmg)","70 - 160",null));
        refValTable.tableItems.add(new ReferenceValueItem("Gestação (dias)","58 - 63",null));
        refValTable.tableItems.add(new ReferenceValueItem("Ciclo estral","6 m",null));
        refValTable.tableItems.add(new ReferenceValueItem("Cio (dias)","9 - 14",null));
        refValTable.tableItems.add(new ReferenceValueItem("1º Cio Pós-Parto","4 - 5 m",null));
        // Each species gets exactly one table here, so each list holds a single entry after
        // construction.
        collectionDog.add(refValTable);

    }
}
